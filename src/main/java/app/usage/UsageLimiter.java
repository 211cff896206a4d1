package app.usage;

import android.content.Context;
import android.content.SharedPreferences;

import app.todo.FragmentRef;
import app.todo.FragmentRunnable;
import app.util.AppHelpers;

import java.util.ArrayList;

import belnolix.com.myradio.MainActivity;

/**
 * The usage counter behind the to-do list's reminders (prefs uso_prefs). MainActivity counts the
 * seconds of use of each day (DispatchingTask 7, up to 300); a day with 300 seconds is paid once:
 * one more reminder earned (recordatorios_ganados, at most 60) and one point. The to-do screens
 * registered in entries are then refreshed.
 */
public final class UsageLimiter {
    public static final ArrayList<FragmentRef> entries = new ArrayList<>();

    /** On a new day the day's seconds, changes and payment start again. */
    public static void refreshDay(SharedPreferences prefs) {
        String today = AppHelpers.formatDate(System.currentTimeMillis());
        if (!today.equals(prefs.getString("dia", ""))) {
            prefs.edit().putString("dia", today).putInt("segundos_dia", 0).putInt("cambios_dia", 0)
                    .putBoolean("pagado_dia", false).apply();
        }
    }

    public static void checkLimit(MainActivity activity) {
        SharedPreferences prefs = activity.getApplicationContext().getSharedPreferences("uso_prefs", Context.MODE_PRIVATE);
        refreshDay(prefs);
        if (prefs.getBoolean("pagado_dia", false) || prefs.getInt("segundos_dia", 0) < 300) return;
        prefs.edit().putBoolean("pagado_dia", true)
                .putInt("recordatorios_ganados", Math.min(60, prefs.getInt("recordatorios_ganados", 0) + 1))
                .putInt("puntos", prefs.getInt("puntos", 0) + 1)
                .apply();
        synchronized (UsageLimiter.class) {
            for (FragmentRef ref : entries) {
                activity.runOnUiThread(new FragmentRunnable(ref.fragment, 0));
            }
        }
    }
}
