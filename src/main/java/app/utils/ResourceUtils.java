package app.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.sleep.SleepStore;
import hydration.WaterUtils;

/**
 * What the settings screen does when the user turns a reminder or the to-do notices on.
 */
public abstract class ResourceUtils {

    /** From Android 13 on, notifications need the user's permission: it is asked for once here. */
    public static void onNoticesEnabled(Activity activity) {
        if (Build.VERSION.SDK_INT >= 33
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
        }
    }

    /**
     * Re-arms the water and sleep alarms, which follow their switches; the content reminders
     * follow theirs at ReminderWorker's next check.
     */
    public static void scheduleReminders(Activity activity) {
        onNoticesEnabled(activity);
        Context app = activity.getApplicationContext();
        WaterUtils.scheduleAlarm(app);
        SleepStore.rescheduleAll(app);
    }
}
