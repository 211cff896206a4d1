/*
 * Adapts one RecyclerView list for news, podcast episodes or daily audio, with mode fixed by
 * whichever constructor ran. Each mode lays out rows differently: news rows plus one trailing ad
 * slot; a podcast header, then episodes, then an ad slot; or daily audio rows plus a trailing slot
 * only when AppSettings.showHints is set. getItemCount and getItemViewType must agree on that
 * layout. onCreateViewHolder turns the type into a holder, and onBindViewHolder tells the row kind
 * from the holder class before reading items. Binding also reads shared state: AppSettings,
 * whether AudioPlayerService reports a URL active, stored progress and RalviTorStore.
 */
package app.news;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.internal.ads.dh;
import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import app.ads.AppSettings;
import app.audio.AudioTimes;
import app.ralvitor.RalviTorFragment;
import app.ralvitor.RalviTorItem;
import app.ralvitor.RalviTorStore;
import app.ralvitor.DailyItemClickListener;
import app.ralvitor.DailyItemViewHolder;
import app.ralvitor.SimpleViewHolder;
import podcast.ui.EmptyViewHolder;
import podcast.ui.EpisodeViewHolder;
import podcast.ui.Episode;
import podcast.ui.PodcastFragment;
import podcast.ui.PodcastViewHolder;
import podcast.ui.ShareClickListener;
import belnolix.com.myradio.audios.AudioPlayerService;

/**
 * One adapter serves three screens by mode. Items holds NewsItem, Episode or RalviTorItem to
 * match, and NewsClickListener casts host to NewsFragment.
 */
public final class NewsAdapter extends RecyclerView.Adapter {

    /**
     * Used while binding for Glide loads, color lookups, stored progress and shared preferences.
     */
    public final Context context;
    /**
     * Kept as a plain Fragment so any of the three constructors can store its host here.
     */
    public final Fragment host;
    /**
     * Raw list that NewsFragment.showNews clears and refills; binding casts each element by mode,
     * so an element of another type fails with ClassCastException when its row is bound.
     */
    public final ArrayList items = new ArrayList();

    // 0 = noticias, 1 = podcast, 2 = audios diarios
    public final int mode;

    /**
     * News mode (0); passing a NewsFragment is what lets the cast in NewsClickListener succeed.
     */
    public NewsAdapter(Context context, NewsFragment host) {
        super();
        this.mode = 0;
        this.context = context;
        this.host = host;
    }

    @Override
    public final int getItemCount() {
        switch (mode) {
            case 0: {
                ArrayList list = this.items;
                // News: an empty list shows no rows at all, not even the ad slot; otherwise there
                // is one extra row, e.g. 5 items give 6 rows with the slot at position 5.
                return list.isEmpty() ? 0 : list.size() + 1;
            }
            case 1: {
                ArrayList list = this.items;
                // Podcast: the header row is always present and the ad slot only follows a
                // non-empty list, e.g. 0 episodes give 1 row and 3 episodes give 5 (header, 3
                // episodes, slot).
                return list.size() + 1 + (list.isEmpty() ? 0 : 1);
            }
            default:
                ArrayList list = this.items;
                // Daily audio: the trailing slot exists only when the list is non-empty and
                // AppSettings.showHints is true, and the flag is read on each call.
                return !list.isEmpty() && AppSettings.showHints ? list.size() + 1 : list.size();
        }
    }

    @Override
    public final int getItemViewType(int position) {
        switch (mode) {
            case 0:
                // Every position past the last item is the slot row, type 1.
                return position < this.items.size() ? 0 : 1;
            case 1:
                // Type 0 is the header at position 0, type 1 an episode at positions 1..size, type
                // 2 the slot after them; e.g. with 3 episodes, position 4 gives 2.
                return position == 0 ? 0 : position <= this.items.size() ? 1 : 2;
            default:
                return position < this.items.size() ? 0 : 1;
        }
    }

    /**
     * Picks the branch by mode, then the row kind by holder class, so a holder built for one type
     * is never bound as another; item positions are offset by one only in podcast mode.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int mode = this.mode;
        switch (mode) {
            case 0: {
                NewsAdapter adapter = this;
                Context context = adapter.context;
                if (holder instanceof AdViewHolder) {
                    ViewGroup container = (ViewGroup) holder.itemView;
                    // Only fills the slot the first time; a recycled slot that already has
                    // children is left untouched, so the call is not repeated on every scroll.
                    if (container.getChildCount() == 0) {
                        android.support.v4.media.session.a_2.P(context, container,
                                false);
                    }
                    break;
                }

                NewsViewHolder viewHolder = (NewsViewHolder) holder;
                // Positions below items.size() are news rows here, so the index needs no offset.
                NewsItem item = (NewsItem) adapter.items.get(position);

                TextView dateView = viewHolder.dateView;
                TextView bodyView = viewHolder.bodyView;
                TextView titleView = viewHolder.titleView;
                View imageTapView = viewHolder.imageTapView;

                String date = item.date;
                String imageUrl = item.imageUrl;
                String body = item.body;
                String title = item.title;

                dateView.setText(android.support.v4.media.session.a_2.e(date));
                // Visibility follows the raw date string, not the formatted text, so an empty date
                // hides the view whatever the formatted result is.
                dateView.setVisibility(item.date.isEmpty() ? View.GONE : View.VISIBLE);

                titleView.setText(title);
                titleView.setVisibility(title.isEmpty() ? View.GONE : View.VISIBLE);

                bodyView.setText(body);
                bodyView.setVisibility(body.isEmpty() ? View.GONE : View.VISIBLE);

                // With no image the whole tap area is hidden, so Glide is not called and no
                // open-image listener is set.
                if (imageUrl.isEmpty()) {
                    imageTapView.setVisibility(View.GONE);
                } else {
                    imageTapView.setVisibility(View.VISIBLE);
                    Glide.with(context).load(imageUrl).into(viewHolder.imageView);
                    // A new listener on each bind ties the tap to this item, since a recycled
                    // holder may have shown another one.
                    imageTapView.setOnClickListener(new NewsClickListener(adapter, item, 0));
                }

                // Share is bound for every news row, with or without an image.
                viewHolder.shareView.setOnClickListener(new NewsClickListener(adapter, item, 1));
                break;
            }

            case 1: {
                NewsAdapter adapter = this;
                Context context = adapter.context;
                if (holder instanceof PodcastViewHolder) {
                    PodcastViewHolder viewHolder = (PodcastViewHolder) holder;
                    TextView descriptionView = viewHolder.descriptionView;

                    // The result picks the header pair: podcastLabel and podcastHint when true,
                    // podcastSubtitle and podcastNote otherwise.
                    boolean es = dh.x("es");

                    // cabecera - actualizar labels por idioma
                    viewHolder.titleView.setText(es ? AppSettings.podcastLabel : AppSettings.podcastSubtitle);
                    String hint = es ? AppSettings.podcastHint : AppSettings.podcastNote;
                    descriptionView.setText(hint);
                    // A null or blank hint hides the description instead of leaving an empty line.
                    descriptionView.setVisibility(hint != null && !hint.trim().isEmpty() ? View.VISIBLE : View.GONE);

                    // Portada
                    String podcastCoverUrl = AppSettings.podcastExtra;
                    // The cover is loaded only for a non-blank URL, and the URL is trimmed first.
                    if (podcastCoverUrl != null && !podcastCoverUrl.trim().isEmpty()) {
                        Glide.with(context).load(AppSettings.podcastExtra.trim()).into(viewHolder.cover);
                    }
                    break;
                }

                // The podcast ad slot follows the same fill-once rule as the news slot.
                if (holder instanceof EmptyViewHolder) {
                    ViewGroup container = (ViewGroup) holder.itemView;
                    if (container.getChildCount() == 0) {
                        android.support.v4.media.session.a_2.P(context, container,
                                false);
                    }
                    break;
                }

                EpisodeViewHolder viewHolder = (EpisodeViewHolder) holder;
                // Position 0 is the header, so episode rows are shifted by one: position 1 reads
                // items[0].
                Episode episode = (Episode) adapter.items.get(position - 1);

                TextView titleView = viewHolder.titleView;
                ImageButton playButton = viewHolder.playButton;
                TextView dateView = viewHolder.dateView;

                String title = episode.title;
                String url = episode.url;
                titleView.setText(title);

                // Date + last position
                StringBuilder meta = new StringBuilder(android.support.v4.media.session.a_2.e(episode.date));
                String progress = AudioTimes.formatProgress(context, url);
                if (!progress.isEmpty()) {
                    // The separator goes in only when both parts exist, e.g. date "D" and progress
                    // "P" give "D  ·  P", while an empty date gives just "P".
                    if (meta.length() > 0)
                        meta.append("  ·  ");
                    meta.append(progress);
                }
                dateView.setText(meta.toString());
                // The line is hidden only when both the date and the progress are empty.
                dateView.setVisibility(meta.length() != 0 ? View.VISIBLE : View.GONE);

                // Play/pause leyendo el estado activo real del servicio.
                AudioPlayerService.isActive(
                        url);
                playButton.setImageResource(
                        android.support.v4.media.session.a_2.E(url));

                android.support.v4.media.session.a_2.O(context,
                        viewHolder.restartButton, url, episode.title);

                // Codes 0 and 1 give the play button and the whole row separate actions over the
                // same episode.
                playButton.setOnClickListener(new ShareClickListener(
                        this, episode, 0));
                viewHolder.itemView.setOnClickListener(
                        new ShareClickListener(this, episode, 1));
                break;
            }

            default: {
                NewsAdapter adapter = (NewsAdapter) this;
                // Trailing slot for daily audio, filled once like the other slots.
                if (holder instanceof SimpleViewHolder) {
                    ViewGroup container = (ViewGroup) holder.itemView;
                    if (container.getChildCount() == 0) {
                        android.support.v4.media.session.a_2.P(adapter.context, container, false);
                    }
                    break;
                }

                DailyItemViewHolder viewHolder = (DailyItemViewHolder) holder;
                // There is no header in this mode, so position indexes items directly.
                RalviTorItem item = (RalviTorItem) adapter.items.get(position);

                viewHolder.titleView.setText(item.title);

                // Meta: fecha · etiqueta · última posición
                StringBuilder meta = new StringBuilder();
                // Meta is built from up to three parts, each added only when non-empty and joined
                // by the same separator.
                if (!item.date.isEmpty()) {
                    meta.append(android.support.v4.media.session.a_2.e(item.date));
                }
                if (!item.audioId.isEmpty()) {
                    if (meta.length() > 0)
                        meta.append("  ·  ");
                    String audioId = item.audioId;
                    String label;
                    // Traducir la etiqueta: clave en español, valor en el otro idioma
                    synchronized (RalviTorStore.class) {
                        if (audioId == null) {
                            label = "";
                        } else {
                            label = audioId.trim();
                            if (!label.isEmpty()) {
                                // The lookup runs under the RalviTorStore class lock because
                                // extras is a static field of that class; an empty map leaves the
                                // trimmed id as the label.
                                LinkedHashMap translations = RalviTorStore.extras;
                                if (!translations.isEmpty()) {
                                    boolean spanish = "es"
                                            .equalsIgnoreCase(Locale.getDefault().getLanguage());
                                    // Matches the label against either side case-insensitively and
                                    // stops at the first match in insertion order; with no match
                                    // the trimmed id is shown.
                                    for (Map.Entry entry : (Set<Map.Entry>) translations.entrySet()) {
                                        if (!label.equalsIgnoreCase((String) entry.getKey())
                                                && !label.equalsIgnoreCase((String) entry.getValue())) {
                                            continue;
                                        }
                                        // Example: with extras mapping "Mañana" to "Morning", an
                                        // id of " morning " trims to "morning" and matches the
                                        // value. It then shows "Mañana" on a Spanish-language
                                        // device or "Morning" otherwise; a blank translation keeps
                                        // "morning".
                                        String translated = (String) (spanish ? entry.getKey() : entry.getValue());
                                        if (translated != null && !translated.trim().isEmpty()) {
                                            label = translated.trim();
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    meta.append(label);
                }
                // Stored progress for the audio URL goes last, after the date and the label.
                String progress = AudioTimes.formatProgress(adapter.context, item.audioUrl);
                if (!progress.isEmpty()) {
                    if (meta.length() > 0)
                        meta.append("  ·  ");
                    meta.append(progress);
                }
                viewHolder.metaView.setText(meta.toString());
                viewHolder.metaView.setVisibility(meta.length() == 0 ? View.GONE : View.VISIBLE);

                // The badge needs the item dated today by RalviTorStore and no listen stored for
                // today; the "" default counts as not heard.
                boolean isNew = item.date.equals(RalviTorStore.todayString());

                boolean alreadyHeard = RalviTorStore.todayString().equals(
                        adapter.context.getSharedPreferences("daily_audio_prefs", Context.MODE_PRIVATE).getString("last_listened_date",
                                ""));
                viewHolder.newBadge.setVisibility(isNew && !alreadyHeard ? View.VISIBLE : View.GONE);

                // Play/pause leyendo el estado activo real del servicio.
                boolean playing = AudioPlayerService.isActive(item.audioUrl);
                viewHolder.playButton.setImageResource(
                        android.support.v4.media.session.a_2.E(item.audioUrl));
                // One color marks the active item: green when the service reports this URL active,
                // primary text otherwise. It is applied to both the button tint and the title on
                // every bind, so a recycled row does not keep the highlight.
                int color = adapter.context.getColor(playing ? R.color.material_green_500 : R.color.md_text_primary);
                viewHolder.playButton.setImageTintList(ColorStateList.valueOf(color));
                viewHolder.titleView.setTextColor(color);

                android.support.v4.media.session.a_2.O(adapter.context,
                        viewHolder.restartButton, item.audioUrl, item.title);

                // Codes 0, 1 and 2 separate the play, share and download actions for this item.
                viewHolder.playButton.setOnClickListener(new DailyItemClickListener(adapter, item, 0));
                viewHolder.shareButton.setOnClickListener(new DailyItemClickListener(adapter, item, 1));
                viewHolder.downloadButton.setOnClickListener(
                        new DailyItemClickListener(adapter, item, 2));
                break;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType always comes from getItemViewType in the same mode; every slot type inflates
        // the same item_ad_slot layout into a different holder class, which is how
        // onBindViewHolder tells slots apart per mode.
        switch (mode) {
            case 0: {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                return viewType == 1
                        ? new AdViewHolder(inflater.inflate(
                                R.layout.item_ad_slot, parent, false))
                        : new NewsViewHolder(
                                inflater.inflate(R.layout.item_noticia, parent, false));
            }
            case 1: {
                // Vista 0 - cabecera con subtítulo e imagen
                // Vista 2 - slot para anuncio
                // Vista 1 - episodio de podcast
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                return viewType == 0
                        ? new PodcastViewHolder(
                                inflater.inflate(R.layout.item_podcast_cabecera, parent, false))
                        : viewType == 2
                                ? new EmptyViewHolder(
                                        inflater.inflate(R.layout.item_ad_slot, parent, false))
                                : new EpisodeViewHolder(
                                        inflater.inflate(R.layout.item_podcast, parent, false));
            }
            default: {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                // Any type other than 1 becomes a daily audio row.
                return viewType == 1
                        ? new SimpleViewHolder(
                                inflater.inflate(R.layout.item_ad_slot, parent, false))
                        : new DailyItemViewHolder(
                                inflater.inflate(R.layout.item_daily_audio, parent, false));
            }
        }
    }

    // Constructor para audios diarios
    public NewsAdapter(Context context, RalviTorFragment ralviTorFragment) {
        super();
        // Mode 2 is handled by the default branch of each switch.
        this.mode = 2;
        this.context = context;
        this.host = ralviTorFragment;
    }

    // Constructor para podcasts
    public NewsAdapter(Context context, PodcastFragment podcastFragment) {
        super();
        // Mode 1 brings in the always-present header row counted in getItemCount.
        this.mode = 1;
        this.context = context;
        this.host = podcastFragment;
    }
}
