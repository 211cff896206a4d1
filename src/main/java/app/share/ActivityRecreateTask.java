/*
 * Runs on whatever thread it is posted to and either recreates the given activity or shows a short
 * download-failed toast, depending on an integer mode fixed at construction.
 */
package app.share;

import android.app.Activity;
import android.widget.Toast;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

public final class ActivityRecreateTask implements Runnable {
    public final int mode;
    public final Activity activity;

    public ActivityRecreateTask(Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        int mode = this.mode;
        Activity activity = this.activity;
        switch (mode) {
            case 0:
                Toast.makeText(activity, R.string.download_failed, Toast.LENGTH_SHORT).show();
                return;
            case 2:
                Toast.makeText(activity, R.string.download_failed, Toast.LENGTH_SHORT).show();
                return;
            case 3:
                Toast.makeText(activity, R.string.download_failed, Toast.LENGTH_SHORT).show();
                return;
            // Mode 1 is the only value that recreates the activity; 0, 2, 3 and any other value
            // all show the same download-failed toast.
            case 1:
                activity.recreate();
                return;
            default:
                Toast.makeText(activity, R.string.download_failed, Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
