package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import content.ReminderCategory;

/**
 * The reminder switches of the settings screen, in reminder_prefs: on_<key> (on until the user
 * turns it off) and userset_<key> (the user has chosen).
 */
public abstract class ReminderSettings {

    public static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("reminder_prefs", Context.MODE_PRIVATE);
    }

    public static boolean isEnabled(Context context, ReminderCategory category) {
        return prefs(context).getBoolean("on_" + category.key, true);
    }
}
