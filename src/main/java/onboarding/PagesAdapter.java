/*
 * RecyclerView adapter for the onboarding ViewPager2 that renders the activity's pages list with a
 * layout chosen by its layoutStyle. Layouts with a word view show word text on a transparent
 * background; others show a Glide-loaded image or a tinted icon. Any layout with an art view gets
 * the image or an audience-specific illustration. Holders already created keep the layout of the
 * style in effect when they were inflated.
 */
package onboarding;

import app.myradio.background.BackgroundTask;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import belnolix.com.myradio.onboarding.OnboardingActivity;

public final class PagesAdapter extends RecyclerView.Adapter {
    public final OnboardingActivity activity;

    public PagesAdapter(OnboardingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        OnboardingActivity activity = this.activity;
        // Every holder gets the same layout because viewType is not consulted; null or unknown
        // styles fall back to item_onboarding_page.
        String style = activity.layoutStyle;
        int res;
        if ("dial".equals(style)) {
            res = R.layout.item_onboarding_dial;
        } else if ("cartel".equals(style)) {
            res = R.layout.item_onboarding_cartel;
        } else if ("mosaico".equals(style)) {
            res = R.layout.item_onboarding_mosaico;
        } else if ("retrato".equals(style)) {
            res = R.layout.item_onboarding_retrato;
        } else {
            res = R.layout.item_onboarding_page;
        }

        View view = LayoutInflater.from(parent.getContext())
                .inflate(res, parent, false);
        return new PageViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PageViewHolder vh = (PageViewHolder) holder;
        OnboardingActivity activity = this.activity;
        OnboardingPage vault = (OnboardingPage) activity.pages.get(position);
        TextView word = vh.word;
        TextView eyebrow = vh.eyebrow;
        TextView title = vh.title;
        TextView tabs = vh.tabs;
        View rule = vh.rule;
        TextView desc = vh.desc;
        ImageView art = vh.art;
        if (word != null) {
            String pageWord = vault.word;
            // The word view falls back to the page title when the page has no word.
            word.setText(pageWord != null ? pageWord : vault.title);
        } else {
            ImageView icon = vh.icon;
            ImageView image = vh.image;
            if (icon != null && image != null) {
                // Both views are hidden first so a recycled holder never keeps the previous page's
                // visibility.
                icon.setVisibility(View.GONE);
                image.setVisibility(View.GONE);
                String imageUrl = vault.imageUrl;
                boolean hasImage = imageUrl != null && !imageUrl.trim().isEmpty();
                if (hasImage) {
                    image.setVisibility(View.VISIBLE);
                    bindCardSizing(vh, vault.size);
                    // The same icon serves as placeholder while loading and as error drawable on
                    // failure, so a broken URL still shows the section icon.
                    Drawable fallback = resolveIcon(vault, position);
                    Glide.with(image)
                            .load(imageUrl.trim())
                            .placeholder(fallback)
                            .error(fallback)
                            .listener(new ArtLoadListener())
                            .into(image);
                } else if (vault.iconRes != 0) {
                    icon.setVisibility(View.VISIBLE);
                    icon.setImageDrawable(resolveIcon(vault, position));
                }
            }

            if (title != null) {
                title.setText(vault.title);
            }
        }

        if (art != null) {
            String artUrl = vault.imageUrl;
            boolean hasArt = artUrl != null && !artUrl.trim().isEmpty();
            if (hasArt) {
                art.setVisibility(View.VISIBLE);
                Glide.with(art)
                        .load(vault.imageUrl.trim())
                        .into(art);
            } else {
                int res = OnboardingUtils.getIconRes(vault.family);
                // INVISIBLE rather than GONE keeps the art's space in the layout when getIconRes
                // returns 0, e.g. for an unknown family.
                art.setVisibility(res != 0 ? View.VISIBLE : View.INVISIBLE);
                if (res != 0) {
                    art.setImageResource(res);
                }
            }
        }

        if (eyebrow != null) {
            eyebrow.setText(R.string.onbd_eyebrow);
            // The accent is adjusted against the theme background so the eyebrow reaches 4.5:1
            // contrast where ensureContrast can find such a shade.
            eyebrow.setTextColor(OnboardingUtils.ensureContrast(activity.resolveThemeColor(R.attr.mdBg), activity.resolveThemeColor(R.attr.mdAccent)));
        }

        if (word != null) {
            vh.itemView.setBackgroundColor(0);
            // -1 is opaque white as an ARGB int; in word layouts the rule is shown here regardless
            // of tabs.
            word.setTextColor(-1);
            if (desc != null) {
                desc.setTextColor(-939524097);
            }

            if (rule != null) {
                rule.setBackgroundColor(956301311);
                rule.setVisibility(View.VISIBLE);
            }

            if (tabs != null) {
                tabs.setTextColor(activity.getLightPageColor(position));
            }
        }

        if (desc != null) {
            desc.setText(vault.description);
        }

        int[] textColors = OnboardingActivity.textColors;
        String style = activity.layoutStyle;
        // Runs after the word block, so for mosaico and retrato styles these colors override any
        // set earlier.
        boolean themedText = "mosaico".equals(style) || "retrato".equals(activity.layoutStyle);

        if (themedText) {
            if (title != null) {
                title.setTextColor(textColors[0]);
            }

            if (desc != null) {
                desc.setTextColor(textColors[1]);
            }
        }

        if (tabs != null) {
            tabs.setText(vault.tabs);
            tabs.setVisibility(vault.tabs == null ? View.GONE : View.VISIBLE);
        }

        // In layouts without a word view the rule follows the tabs' visibility, hidden when tabs
        // is null.
        if (rule != null && word == null) {
            rule.setVisibility(vault.tabs == null ? View.GONE : View.VISIBLE);
        }

    }

    /**
     * mutate gives this drawable its own state, so tinting does not change other drawables loaded
     * from the same resource. Page 0 keeps its original colors, other pages take the theme accent,
     * and null comes back when iconRes is 0 or no drawable loads.
     */
    public final Drawable resolveIcon(OnboardingPage page, int position) {
        int iconRes = page.iconRes;
        if (iconRes != 0) {
            OnboardingActivity activity = this.activity;
            Drawable drawable = activity.getDrawable(iconRes);
            if (drawable != null) {
                drawable = drawable.mutate();
                if (position == 0) {
                    drawable.clearColorFilter();
                } else {
                    int[] colors = OnboardingActivity.textColors;
                    drawable.setTint(activity.resolveThemeColor(R.attr.mdAccent));
                }

                return drawable;
            }
        }

        return null;
    }

    @Override
    public final int getItemCount() {
        return this.activity.pages.size();
    }

    /**
     * If the card has no height yet, posts a BackgroundTask carrying this adapter, holder, size
     * and 11 to the card's queue and returns unchanged. Otherwise "mediana", "grande" and "enorme"
     * scale the image to 40, 56 or 72% of card height with a 110dp floor; other sizes get a fixed
     * 110dp.
     */
    public final void bindCardSizing(PageViewHolder vh, String size) {
        View card = vh.itemView;
        View imageView = vh.image;
        if (card.getHeight() <= 0) {
            card.post(new BackgroundTask(this, vh, size, 11));
            return;
        }
        float multiplier = 0.0F;
        if ("mediana".equals(size)) {
            multiplier = 0.40F;
        } else if ("grande".equals(size)) {
            multiplier = 0.56F;
        } else if ("enorme".equals(size)) {
            multiplier = 0.72F;
        }

        float density = imageView.getResources().getDisplayMetrics().density;
        boolean grande = multiplier > 0.0F;
        // E.g. a card 1000px tall at density 2 with "grande" gives max(220, 560) = 560px, and with
        // no size it gives 220px.
        int imgPx = grande ? Math.max(Math.round(110.0F * density), Math.round((float) card.getHeight() * multiplier)) : Math.round(110.0F * density);
        ViewGroup.LayoutParams imgLp = imageView.getLayoutParams();
        // Layout params are reassigned only when a value changes, so rebinding does not request a
        // new layout each time.
        if (imgLp.height != imgPx) {
            imgLp.height = imgPx;
            imageView.setLayoutParams(imgLp);
        }

        // Scaled images get a 10dp bottom margin and a 4dp description top margin, others 22dp and
        // 10dp, converted with the same density.
        int marginDp = grande ? 10 : 22;
        ViewGroup.LayoutParams imgLp2 = imageView.getLayoutParams();
        ViewGroup.MarginLayoutParams imgMargins = imgLp2 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) imgLp2 : null;
        if (imgMargins != null) {
            int px = Math.round((float) marginDp * density);
            if (imgMargins.bottomMargin != px) {
                imgMargins.bottomMargin = px;
                imageView.setLayoutParams(imgMargins);
            }
        }

        int descDp = grande ? 4 : 10;
        TextView desc = vh.desc;
        ViewGroup.MarginLayoutParams descMargins = null;
        if (desc != null) {
            ViewGroup.LayoutParams descLp = desc.getLayoutParams();
            if (descLp instanceof ViewGroup.MarginLayoutParams) {
                descMargins = (ViewGroup.MarginLayoutParams) descLp;
            }
        }

        if (descMargins != null) {
            int px = Math.round((float) descDp * density);
            if (descMargins.topMargin != px) {
                descMargins.topMargin = px;
                desc.setLayoutParams(descMargins);
            }
        }

    }
}
