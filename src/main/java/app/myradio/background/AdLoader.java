package app.myradio.background;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import app.ads.AppSettings;
import app.ads.util.ViewAndAdUtils;

import belnolix.com.myradio.MainActivity;

/**
 * Static helpers: the action-count gate before an interstitial, and a short toast.
 */
public final class AdLoader {

    /**
     * Counts an action of a page. While interstitials are on and the page sits in MainActivity,
     * every {@code every}-th action goes through MainActivity.showAdThen, which runs it after the
     * ad (or at once without one), and the count restarts at 1; other actions run at once and add
     * 1. Returns the new count, which the caller keeps.
     */
    public static int showInterstitial(Activity activity, int count, int every, Runnable action) {
        if (AppSettings.showNotifications && every > 0 && activity instanceof MainActivity) {
            if (count >= every) {
                ((MainActivity) activity).showAdThen(action);
                return 1;
            }
            action.run();
            return count + 1;
        }
        action.run();
        return count;
    }

    /** A short toast; nothing when the page has left its activity. */
    public static void showToast(Context context, String text) {
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    /** Packs a point as two float bit patterns in one long, x high and y low (the game's offsets). */
    public static long offset(float x, float y) {
        return ViewAndAdUtils.packFloats(x, y);
    }
}
