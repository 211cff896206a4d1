package android.support.v4.media.session;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ads.NativeAdLoader;
import ads.PrecacheFailureLogger;
import app.ads.AppSettings;
import app.audio.AudioActionRunnerClickListener;
import app.audio.AudioEntry;
import app.audio.AudioRepository;
import app.audio.AudioTimes;
import belnolix.com.myradio.audios.AudioPlayerService;

/**
 * The app's static helpers that R8 merged and parked under this package name: the featured card,
 * the play toggle, restart button and progress of the audio rows, dates, and the native ad slots.
 */
public final class a_2 {
    /** True while a sheet or dialog is over the lists; their ad slots hide meanwhile. */
    public static boolean c;

    private a_2() {
    }

    /** Whether the text is null or blank. */
    public static boolean i0(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** A feed date (yyyy-MM-dd) as the device shows dates; other text as it is, null as "". */
    public static String e(String date) {
        if (i0(date)) return "";
        try {
            Date parsed = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date.trim());
            return DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(parsed);
        } catch (Exception e) {
            return date.trim();
        }
    }

    /** The featured audio that the settings name (lastPlayedUrl, lastPlayedTitle), or null. */
    public static AudioEntry p() {
        if (i0(AppSettings.lastPlayedUrl)) return null;
        return new AudioEntry(AppSettings.lastPlayedTitle, AppSettings.lastPlayedUrl.trim(), "");
    }

    /** The featured item that is not an audio: the link that lastPlayedUrl names, or null. */
    public static Object q() {
        return i0(AppSettings.lastPlayedUrl) ? null : AppSettings.lastPlayedUrl.trim();
    }

    /** The title that a featured audio shows. */
    public static String e0(AudioEntry audio) {
        return AudioRepository.localizeTitle(audio.title);
    }

    /**
     * Fills a featured card with the item that is not an audio: its title, its image
     * (lastPlayedId) and, on a tap, its link. Returns whether there is such an item to show.
     */
    public static boolean N(Fragment fragment, View card) {
        Object link = q();
        if (link == null && i0(AppSettings.lastPlayedId)) return false;
        TextView title = card.findViewById(R.id.destacado_title);
        if (title != null) title.setText(AppSettings.lastPlayedTitle);
        ImageView image = card.findViewById(R.id.destacado_image);
        if (image != null && !i0(AppSettings.lastPlayedId)) {
            Glide.with(fragment).load(AppSettings.lastPlayedId.trim()).into(image);
        }
        card.setOnClickListener(link == null ? null
                : v -> fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) link))));
        return true;
    }

    /** Repaints a featured audio card: its play icon and its progress. */
    public static void T(Context context, View card, AudioEntry audio) {
        if (card == null || audio == null) return;
        ImageView play = card.findViewById(R.id.destacado_play);
        if (play != null) play.setImageResource(E(audio.url));
        TextView progress = card.findViewById(R.id.destacado_countdown);
        if (progress != null) {
            String text = AudioTimes.formatProgress(context, audio.url);
            progress.setText(text);
            progress.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    /** The play button's icon: pause while the audio plays, play otherwise. */
    public static int E(String url) {
        boolean paused;
        synchronized (AudioPlayerService.class) {
            paused = AudioPlayerService.pausedUrls.contains(url);
        }
        return AudioPlayerService.isActive(url) && !paused ? R.drawable.ic_pause : R.drawable.ic_play_arrow;
    }

    /**
     * Plays or pauses one audio on its own: an audio not started plays alone (PLAY_SOLO, from
     * its saved position), a playing one pauses, a paused one resumes.
     */
    public static void b0(Context context, String url, String title) {
        if (i0(url)) return;
        boolean paused;
        synchronized (AudioPlayerService.class) {
            paused = AudioPlayerService.pausedUrls.contains(url);
        }
        Intent intent = new Intent(context, AudioPlayerService.class);
        intent.setAction(!AudioPlayerService.isActive(url) ? "belnolix.audio.PLAY_SOLO"
                : paused ? "belnolix.audio.RESUME" : "belnolix.audio.PAUSE");
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        AudioPlayerService.startServiceCompat(context, intent);
    }

    /** The restart button shows once the audio was started (playing, or a saved position). */
    public static void O(Context context, ImageButton button, String url, String title) {
        if (button == null) return;
        boolean started = AudioPlayerService.isActive(url) || context.getApplicationContext()
                .getSharedPreferences("audio_tiempos", Context.MODE_PRIVATE).getInt("pos_" + url, 0) > 0;
        button.setVisibility(started ? View.VISIBLE : View.GONE);
        button.setOnClickListener(started ? new AudioActionRunnerClickListener(context, url, title, 0) : null);
    }

    /** Loads a native ad into an empty list slot; NativeAdLoader shows it there when it comes. */
    public static void P(Context context, ViewGroup container, boolean animated) {
        new AdLoader.Builder(context, context.getString(R.string.native_ad_unit))
                .forNativeAd(new NativeAdLoader(context, container, animated))
                .withAdListener(new PrecacheFailureLogger())
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    /** Shows a loaded native ad (its headline, in a NativeAdView) in place of the slot's last one. */
    public static void L(Context context, ViewGroup container, NativeAd ad, boolean animated) {
        c0(container);
        NativeAdView adView = new NativeAdView(context);
        TextView headline = new TextView(context);
        headline.setText(ad.getHeadline());
        adView.addView(headline);
        adView.setHeadlineView(headline);
        adView.setNativeAd(ad);
        container.setTag(R.id.native_ad, ad);
        container.addView(adView);
        if (animated) {
            adView.setAlpha(0f);
            adView.animate().alpha(1f);
        }
    }

    /** Destroys the native ad that a slot holds, if any, and empties the slot. */
    public static void c0(ViewGroup container) {
        if (container == null) {
            return;
        }
        Object ad = container.getTag(R.id.native_ad);
        if (ad instanceof NativeAd) {
            ((NativeAd) ad).destroy();
        }
        container.setTag(R.id.native_ad, null);
        container.removeAllViews();
    }
}
