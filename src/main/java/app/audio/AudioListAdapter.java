/*
 * Flattens named sections of audio entries into one RecyclerView list with four row kinds: an
 * optional featured card first, a header for each non-empty section, numbered audio rows, and an
 * optional ad slot last. setSections rebuilds the whole list and resets the header that may show
 * the mixer button. Each audio row reads AudioPlayerService state at bind time (active URLs, timer
 * ends), so rebinding is what updates play icons, colours and countdowns. Clicks go to
 * AudioItemClickListener and ClickDispatcher with this adapter, while the featured card and the
 * mixer button rely on the owner AudioActionListener.
 */
package app.audio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppSettings;
import app.listeners.ClickDispatcher;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import belnolix.com.myradio.audios.AudioPlayerService;

public final class AudioListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final AudioActionListener owner;
    public final ArrayList<AudioListItem> items = new ArrayList<>();
    /**
     * After setSections this holds the index of the last section header, or -1 when there is none;
     * only that header can show the mixer button.
     */
    public int highlightedIndex = -1;
    /**
     * When true, each audio row shows a timer button with a click listener.
     */
    public boolean showActions = false;
    /**
     * Chooses the play icon source and whether a_2.O handles the restart button.
     */
    public boolean showPlayIcon = true;

    public AudioListAdapter(Context ctx, AudioActionListener owner) {
        this.context = ctx;
        this.owner = owner;
    }

    public void setSections(boolean featured, Map<String, List<AudioEntry>> sections) {
        items.clear();
        // The featured placeholder carries no audio; its content is drawn by the owner at bind
        // time.
        if (featured) items.add(new AudioListItem(null, null, 0, false, true));
        // Entries matching the featured audio are filtered out only when featured is requested and
        // the default section is "audio".
        AudioEntry featuredItem = (featured && "audio".equalsIgnoreCase(
                AppSettings.defaultSection
        )) ? android.support.v4.media.session.a_2.p() : null;
        if (sections != null) {
            for (Map.Entry<String, List<AudioEntry>> e : sections.entrySet()) {
                String sectionName = e.getKey();
                List<AudioEntry> sectionRawAudios = e.getValue();
                List<AudioEntry> sectionFilteredAudios = new ArrayList<>();
                // Drops an entry whose trimmed URL equals the featured one's, so " x " matches
                // "x"; entries with an empty trimmed URL are never dropped, and null entries are
                // kept.
                for (AudioEntry a : sectionRawAudios) {
                    if (featuredItem != null && a != null) {
                        String aUrl = a.url.trim();
                        String fUrl = featuredItem.url.trim();
                        if (!aUrl.isEmpty() && aUrl.equals(fUrl)) continue;
                    }
                    sectionFilteredAudios.add(a);
                }
                // A section left empty by the filter gets neither a header nor rows.
                if (sectionFilteredAudios.isEmpty()) continue;
                // A null or empty section name gets no header, but its audios are still listed.
                if (sectionName != null && !sectionName.isEmpty()) {
                    items.add(new AudioListItem(sectionName, null, 0, false, false));
                }
                // Numbering restarts at 1 in each section.
                int audioNumber = 0;
                for (AudioEntry a : sectionFilteredAudios) {
                    audioNumber++;
                    items.add(new AudioListItem(null, a, audioNumber, false, false));
                }
            }
        }
        // Hueco de anuncio al final si queda algún elemento además de la tarjeta destacada
        boolean autoPlayEnabled = AppSettings.autoPlay;
        int featuredCount = items.isEmpty() || !items.get(0)
                .isFeatured ? 0 : 1;
        // The ad slot is added only when AppSettings.autoPlay is true and at least one row exists
        // besides the featured card; a list holding only the card has size 1 and featuredCount 1,
        // so it gets none.
        if (autoPlayEnabled && items.size() > featuredCount) {
            items.add(new AudioListItem(null, null, 0, true, false));
        }
        highlightedIndex = -1;
        // Keeps the last header's index; for [featured, header A, a1, header B, b1] the result is
        // 3.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).section != null) {
                highlightedIndex = i;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int pos) {
        // isAd is tested first: an ad row is type 2, the featured row 3, a header 0, and an audio
        // row 1.
        AudioListItem item = items.get(pos);
        if (item.isAd) return 2;
        if (item.isFeatured) return 3;
        return item.section != null ? 0 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int vt) {
        LayoutInflater inf = LayoutInflater.from(parent.getContext());
        if (vt == 2) return new AudioSectionViewHolder(inf.inflate(R.layout.item_ad_slot, parent, false));
        if (vt == 3) return new AudioEmptyViewHolder(inf.inflate(R.layout.item_audio_destacado, parent, false));
        if (vt == 0) return new AudioSectionHeaderViewHolder(inf.inflate(R.layout.item_audio_section, parent, false));
        return new AudioViewHolder(inf.inflate(R.layout.item_audio_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AudioListItem item = items.get(position);
        if (holder instanceof AudioEmptyViewHolder) {
            owner.onPintaDestacado(
                    holder.itemView
            );
            return;
        }
        if (holder instanceof AudioSectionViewHolder) {
            ViewGroup sectionContainer = (ViewGroup) holder.itemView;
            // a_2.P is called only while the ad container has no child views.
            if (sectionContainer.getChildCount() == 0) {
                android.support.v4.media.session.a_2.P(context, sectionContainer, false);
            }
            // Hidden while a_2.c is true, which AudioMixerSheet sets in onStart and
            // MixerDismissTask clears.
            sectionContainer.setVisibility(android.support.v4.media.session.a_2.c ? View.GONE : View.VISIBLE);
            return;
        }
        if (holder instanceof AudioSectionHeaderViewHolder) {
            AudioSectionHeaderViewHolder sh = (AudioSectionHeaderViewHolder) holder;
            View mixerBtn = sh.mixerView;
            sh.titleView.setText(
                    AudioRepository.localizeTitle(
                            item.section
                    )
            );
            boolean isLast = position == highlightedIndex;
            HashSet activeUrls;
            // The active set is copied under the AudioPlayerService class lock, the same lock the
            // service's maps are read and written under elsewhere.
            synchronized (AudioPlayerService.class) {
                activeUrls = new HashSet<>(AudioPlayerService.activeUrls);
            }
            boolean hasActive = !activeUrls
                    .isEmpty();
            // The mixer shows only on the last header, only while some URL is active, only when
            // the owner's timer option is on and only when its favourite option is off. The
            // listener is cleared when hidden, so a recycled header keeps no old click.
            boolean showMixer = isLast && hasActive && owner.isTimerEnabled() && !owner.isFavoriteEnabled();
            mixerBtn.setVisibility(showMixer ? View.VISIBLE : View.GONE);
            mixerBtn.setOnClickListener(
                    showMixer ? new ClickDispatcher(
                            this,
                            11
                    ) : null
            );
            return;
        }
        AudioViewHolder vh = (AudioViewHolder) holder;
        AudioEntry item2 = item.audio;
        TextView numberView = vh.numberView;
        TextView durationView = vh.durationView;
        View timerButton = vh.timerButton;
        ImageButton restartButton = vh.restartButton;
        TextView titleView = vh.titleView;
        ImageButton playButton = vh.playButton;
        TextView countdownView = vh.countdownView;
        // Two-digit, zero-padded number with a dot: 3 becomes "03." and 123 becomes "123.".
        numberView.setText(
                String.format(
                        Locale.US,
                        "%02d.",
                        item.number
                )
        );
        String displayTitle = item2.title;
        String url = item2.url;
        titleView.setText(
                displayTitle
        );
        boolean playing = AudioPlayerService.isActive(
                url
        );
        // With showPlayIcon the icon comes from a_2.E(url); otherwise it is stop while the URL is
        // active and play when it is not.
        playButton.setImageResource(
                showPlayIcon ? android.support.v4.media.session.a_2.E(
                        url
                ) : (playing ? R.drawable.ic_audio_stop : R.drawable.ic_audio_play)
        );
        // Green while playing; the same colour is applied to the title, countdown and duration
        // text.
        int iconColor = context.getColor(
                playing ? R.color.material_green_500 : R.color.md_text_primary
        );
        playButton.setImageTintList(
                ColorStateList.valueOf(
                        iconColor
                )
        );
        playButton.setContentDescription(
                context.getString(
                        R.string.audio_play_desc
                )
        );
        // Play button clicks use kind 0, and timer button clicks use kind 1.
        playButton.setOnClickListener(
                new AudioItemClickListener(
                        this,
                        item2,
                        0
                )
        );
        if (showPlayIcon) {
            android.support.v4.media.session.a_2.O(context, restartButton, url, item2.title);
        } else {
            // restartButton may be missing from the layout, so it is checked before hiding.
            if (restartButton != null) restartButton.setVisibility(
                    View.GONE
            );
        }
        timerButton.setVisibility(
                showActions ? View.VISIBLE : View.GONE
        );
        // Clearing the listener keeps a recycled row from keeping a timer click while its button
        // is hidden.
        timerButton.setOnClickListener(
                showActions ? new AudioItemClickListener(
                        this,
                        item2,
                        1
                ) : null
        );
        titleView.setTextColor(
                iconColor
        );
        countdownView.setTextColor(
                iconColor
        );
        // The duration view may be absent from the layout; when present, it is hidden whenever the
        // progress text is empty.
        if (durationView != null) {
            String progress = AudioTimes.formatProgress(context, url);
            durationView.setText(
                    progress
            );
            durationView.setVisibility(
                    progress.isEmpty() ? View.GONE : View.VISIBLE
            );
        }
        if (durationView != null) durationView.setTextColor(
                iconColor
        );
        Long endMs = AudioPlayerService.getTimerEnd(
                url
        );
        // The countdown shows only for a playing URL with a timer end still in the future.
        if (playing && endMs != null) {
            long msLeft = Math.max(
                    0,
                    endMs - System.currentTimeMillis()
            );
            if (msLeft > 0) {
                // Rounds up to whole seconds, so 61500 ms left gives 62 s, shown as "1:02", and
                // the display never reads 0:00 while time remains.
                long totalSec = (msLeft + 999) / 1000;
                long mins = totalSec / 60;
                long secs = totalSec % 60;
                countdownView.setText(
                        String.format(
                                Locale.US,
                                "%d:%02d",
                                mins,
                                secs
                        )
                );
                countdownView.setVisibility(
                        View.VISIBLE
                );
            } else {
                countdownView.setVisibility(
                        View.GONE
                );
            }
        } else {
            countdownView.setVisibility(
                    View.GONE
            );
        }
    }
}
