/*
 * Static state links the audio service, MainActivity and the harp bridge. activity is the screen
 * to update, and resumePending says whether the radio stream should restart on the next resume.
 * stopPlayback is called from the JavaScript bridge thread, so both stop and resume post their UI
 * work as a PlayUiTask to the main looper. buildShareMessage is separate and only reads share
 * texts from AppSettings.
 */
package app.radio;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.ads.dh;
import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import app.ads.AppSettings;

import java.util.HashSet;

import belnolix.com.myradio.MainActivity;
import belnolix.com.myradio.audios.AudioPlayerService;
import belnolix.com.myradio.services.Services;

/**
 * Static helpers to start, stop and resume the radio playback.
 */
public abstract class PlaybackController {
    /**
     * Volatile and read once into a local before use, so a concurrent change cannot swap it
     * between the null check and the post.
     */
    public static volatile MainActivity activity = null;
    public static volatile boolean resumePending = false;

    @NonNull
    public static String buildShareMessage(@NonNull Context context) {
        String linkText;
        // Prefer the text chosen by dh.x("es"), then the other one, then the
        // default text from the resources
        boolean es = dh.x("es");
        String primary = es ? AppSettings.shareMessageEs : AppSettings.shareMessageDefault;
        String secondary = es ? AppSettings.shareMessageDefault : AppSettings.shareMessageEs;

        // Example: primary null and secondary " Hi " resolves to "Hi"; both blank resolves to "",
        // which selects the resource text below.
        String resolved = ((primary != null && !primary.trim().isEmpty())) ? primary.trim()
                : (((secondary != null && !secondary.trim().isEmpty())) ? secondary.trim() : "");
        linkText = resolved.isEmpty()
                ? context.getString(R.string.recomendacion) + " " + context.getString(R.string.app_name) + "\n"
                        + context.getString(R.string.disfrutalapp)
                : resolved;

        StringBuilder body = new StringBuilder();
        body.append(dh.u(linkText, "\n\n"));
        body.append("https://play.google.com/store/apps/details?id=").append(context.getPackageName());
        return body.toString();
    }

    public static void resumePlayback() {
        try {
            AudioPlayerService service = AudioPlayerService.instance;
            if (service != null) {
                // Iterates over a copy of the set, then clears it, so each auto-paused player is
                // restarted at most once per call; a player that fails to start is skipped without
                // stopping the rest.
                for (String url : new HashSet<>(service.autoPausedUrls)) {
                    MediaPlayer mp = (MediaPlayer) service.players.get(url);
                    if (mp != null) {
                        try {
                            mp.start();
                        } catch (Exception _e) {
                        }
                    }
                }
                service.autoPausedUrls.clear();
            }
        } catch (Exception _e) {
        }

        // Media players above restart whatever the flag says; only the radio stream is gated, and
        // the flag is cleared before posting so a second call cannot post again.
        if (!resumePending)
            return;
        resumePending = false;

        final MainActivity self = activity;
        if (self == null)
            return;

        new Handler(Looper.getMainLooper()).post(new PlayUiTask(self, 0));
    }

    /** Stops the stream and shows the play icons on the main thread. */
    public static void stopPlayback() {
        // The pending resume is cancelled even when nothing is playing, so a later resumePlayback
        // will not restart a stream the page stopped.
        resumePending = false;

        // sharingEnabled serves as the stream-running flag here; when it is false the stream is
        // treated as already stopped and no UI task is posted.
        if (!AppSettings.sharingEnabled)
            return;

        Services.stopStream();
        AppSettings.sharingEnabled = false;

        MainActivity self = activity;
        if (self == null)
            return;

        new Handler(Looper.getMainLooper()).post(new PlayUiTask(self, 1));
    }
}
