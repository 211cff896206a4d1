/*
 * Starts a system chooser for a prepared share intent, titled with the app's share string. Every
 * mode value, including unknown ones, takes the same path, so mode has no effect on what is shown.
 */
package app.share;

import android.app.Activity;
import android.content.Intent;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

public final class ShareLauncher implements Runnable {
    public final int mode;
    public final Activity activity;
    public final Intent intent;

    /**
     * The intent must already carry its action and extras; this class only wraps it in a chooser.
     */
    public ShareLauncher(Activity activity, Intent intent, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                Activity activity = this.activity;
                String action = activity.getString(R.string.share);
                // Intent.createChooser wraps the intent so the user picks the target app each time
                // instead of a remembered default.
                activity.startActivity(Intent.createChooser(intent, action));
                return;
            }
            case 1: {
                Activity activity = this.activity;
                String action = activity.getString(R.string.share);
                activity.startActivity(Intent.createChooser(intent, action));
                return;
            }
            case 2: {
                Activity activity = this.activity;
                String action = activity.getString(R.string.share);
                activity.startActivity(Intent.createChooser(intent, action));
                return;
            }
            default: {
                Activity activity = this.activity;
                String action = activity.getString(R.string.share);
                activity.startActivity(Intent.createChooser(intent, action));
                return;
            }
        }
    }
}
