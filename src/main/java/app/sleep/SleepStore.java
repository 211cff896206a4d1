/*
 * Stores and derives the sleep profile, nightly logs and reminder alarms, all in the "sueno_prefs"
 * preferences file read through the application context. Nightly data sit under per-date keys
 * built from yyyy-MM-dd strings. Bedtime, nightly target, debt and month records are computed from
 * those keys and from the saved cycles, wake time and latency. saveSettings clamps its input and
 * sets the "listo" flag, which rescheduleAll requires before arming any alarm. rescheduleAll
 * cancels the three alarms first and re-arms them from the current settings only when reminders
 * are enabled.
 */
package app.sleep;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.ads.AppSettings;

import hydration.WaterUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import content.ReminderCategory;

import belnolix.com.myradio.sueno.SuenoAlarmaReceiver;

import prefs.ReminderSettings;

public abstract class SleepStore {

    /**
     * Allowed cycle counts. sanitizeCycles maps any other value, such as 7 or 0, to 5.
     */
    public static final int[] CYCLE_OPTIONS = new int[]{4, 5, 6};

    public static boolean isEnabled(Context context) {
        // The SUENO reminder switch alone is not enough; the sleep section and the reminders
        // must also be on in the config.
        return AppSettings.sleepEnabled && AppSettings.adsEnabled
                && ReminderSettings.isEnabled(context, ReminderCategory.SUENO);
    }

    public static int getCycles(Context context) {
        return sanitizeCycles(getPrefs(context).getInt("ciclos", 5));
    }

    public static int sanitizeCycles(int cycles) {
        for (int value : CYCLE_OPTIONS) {
            if (value == cycles) return cycles;
        }
        return 5;
    }

    // Sum of missed minutes against the nightly target over the last 7 logged days
    public static int getSleepDebt(Context context) {
        // Walks seven calendar days back from today. Days with no slept entry add nothing, and a
        // night above target adds 0 rather than offsetting another night. Example: with targets of
        // 450, nights of 400 and 480 give a debt of 50.
        int debt = 0;
        Calendar day = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        for (int i = 0; i < 7; i++) {
            String key = formatter.format(day.getTime());
            int slept = getSleptMinutes(context, key);
            if (slept > 0) {
                debt += Math.max(0, getTargetMinutes(context, key) - slept);
            }
            day.add(Calendar.DAY_OF_MONTH, -1);
        }
        return debt;
    }

    public static int getSleptMinutes(Context context, String dateKey) {
        // The default of 0 means the night was not logged; callers test slept > 0 for that.
        return getPrefs(context).getInt("dormido_" + dateKey, 0);
    }

    public static int getBedMinutes(Context context, String dateKey) {
        return getPrefs(context).getInt("cama_" + dateKey, 0);
    }

    public static void saveSettings(Context context, String name, int wakeMin, int latency, int cycles, int coffeeMin, boolean screensOut, boolean roomCool) {
        // Wake time is clamped to 0..1439, latency to 5..45, and cycles are sanitized. The coffee
        // minute is stored as given, and a negative value leaves the coffee alarm unscheduled.
        // apply writes asynchronously.
        getPrefs(context).edit()
                .putBoolean("listo", true)
                .putString("nombre", name == null ? "" : name.trim())
                .putInt("despertar_min", wakeMin < 0 ? 0 : (wakeMin > 1439 ? 1439 : wakeMin))
                .putInt("latencia_min", latency < 5 ? 5 : (latency > 45 ? 45 : latency))
                .putInt("ciclos", sanitizeCycles(cycles))
                .putInt("cafe_min", coffeeMin)
                .putBoolean("pantallas_cama", screensOut)
                .putBoolean("habitacion_fresca", roomCool)
                .apply();
    }

    // Wake time minus the chosen 90-minute cycles and the time needed to fall asleep
    public static int getBedtime(Context context) {
        int wake = context.getApplicationContext().getSharedPreferences("sueno_prefs", Context.MODE_PRIVATE).getInt("despertar_min", 420);
        // Example: wake 420, 5 cycles and latency 15 give 420 - 450 - 15 = -45, which wraps to
        // 1395 (23:15).
        int bed = wake - getCycles(context) * 90 - context.getApplicationContext().getSharedPreferences("sueno_prefs", Context.MODE_PRIVATE).getInt("latencia_min", 15);
        while (bed < 0) bed += 1440;
        return bed % 1440;
    }

    public static ArrayList<DayRecord> getMonthRecords(Context context, int year, int monthZeroBased) {
        ArrayList<DayRecord> list = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        // clear resets the time fields so each key comes from a plain date. Setting day 1 first
        // lets getActualMaximum see the requested month.
        day.clear();
        day.set(year, monthZeroBased, 1);
        int lastDay = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        for (int d = 1; d <= lastDay; d++) {
            day.set(Calendar.DAY_OF_MONTH, d);
            String key = formatter.format(day.getTime());
            int bed = getBedMinutes(context, key);
            // Only nights with positive bed minutes are returned, in day order. DayRecord receives
            // the key, slept, bed and target values.
            if (bed > 0) {
                list.add(new DayRecord(key, getSleptMinutes(context, key), bed, getTargetMinutes(context, key)));
            }
        }
        return list;
    }

    public static int getTargetMinutes(Context context, String dateKey) {
        // A per-date override under "metanoche_" wins. Otherwise the target follows the current
        // cycle setting, so changing cycles shifts the target of every past day that has no
        // override.
        return getPrefs(context).getInt("metanoche_" + dateKey,
                getCycles(context) * 90);
    }

    public static String getName(Context context) {
        String n = getPrefs(context).getString("nombre", "");
        // An empty sleep name falls back to the hydration prefs name, and any failure there yields
        // an empty string.
        if (!n.isEmpty()) return n;
        try {
            return WaterUtils.getPrefs(context).getString("nombre", "");
        } catch (Exception e) { return ""; }
    }

    public static SharedPreferences getPrefs(Context context) {
        // The application context makes every caller reach the same file, whichever Context it
        // passes.
        return context.getApplicationContext().getSharedPreferences("sueno_prefs", Context.MODE_PRIVATE);
    }

    public static PendingIntent buildAlarmIntent(Context c, String action, int rc, int minutes) {
        Intent i = new Intent(c, SuenoAlarmaReceiver.class);
        i.setAction(action);
        // Extras take no part in PendingIntent matching, so the intent built with minutes 0 in
        // scheduleAlarm still matches one built with minutes. FLAG_UPDATE_CURRENT replaces the
        // extras of an existing match.
        if (minutes > 0) i.putExtra("minutos", minutes);
        return PendingIntent.getBroadcast(c, rc, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    // Cancels the alarm; a non-negative minute of day schedules it for the next occurrence
    public static void scheduleAlarm(AlarmManager am, Context c, String action, int rc, int minuteOfDay) {
        PendingIntent pi = buildAlarmIntent(c, action, rc, 0);
        am.cancel(pi);
        if (minuteOfDay < 0) return;
        Calendar when = Calendar.getInstance();
        int nowHourMinutes = when.get(Calendar.HOUR_OF_DAY) * 60;
        // A target at or before the current minute moves to tomorrow. At 22:30 (1350), a target of
        // 1350 fires the next day, while 1351 fires today.
        if (minuteOfDay <= when.get(Calendar.MINUTE) + nowHourMinutes) {
            when.add(Calendar.DAY_OF_MONTH, 1);
        }
        when.set(Calendar.HOUR_OF_DAY, minuteOfDay / 60);
        when.set(Calendar.MINUTE, minuteOfDay % 60);
        when.set(Calendar.SECOND, 0);
        when.set(Calendar.MILLISECOND, 0);
        // The alarm may fire anywhere in a 600000 ms (ten minute) window after the set time, and
        // RTC_WAKEUP wakes the device.
        am.setWindow(AlarmManager.RTC_WAKEUP, when.getTimeInMillis(), 600000L, pi);
    }

    public static void rescheduleAll(Context c) {
        Context app = c.getApplicationContext();
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        if (am == null) return;
        // Cancelling all three up front means a disabled switch or an unfinished profile leaves no
        // alarm armed. Each alarm keeps its own request code, so none replaces another.
        scheduleAlarm(am, app, "belnolix.com.myradio.SUENO_ATARDECER", 90310, -1);
        scheduleAlarm(am, app, "belnolix.com.myradio.SUENO_CAFE", 90311, -1);
        scheduleAlarm(am, app, "belnolix.com.myradio.SUENO_MANANA", 90312, -1);
        if (!isEnabled(app)) return;
        SharedPreferences suenoPrefs = app.getApplicationContext().getSharedPreferences("sueno_prefs", Context.MODE_PRIVATE);
        if (!suenoPrefs.getBoolean("listo", false)) return;
        // Uses the same bedtime-minus-90 wrap as the fragment's "atardecer" value.
        int eve = getBedtime(app) - 90;
        while (eve < 0) eve += 1440;
        scheduleAlarm(am, app, "belnolix.com.myradio.SUENO_ATARDECER", 90310, eve % 1440);
        int café = suenoPrefs.getInt("cafe_min", -1);
        if (café >= 0) scheduleAlarm(am, app, "belnolix.com.myradio.SUENO_CAFE", 90311, café);
        int despierto = suenoPrefs.getInt("despertar_min", 420);
        scheduleAlarm(am, app, "belnolix.com.myradio.SUENO_MANANA", 90312, despierto);
    }
}
