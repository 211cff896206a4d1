/*
 * Holds the hydration rules and storage helpers shared by the bridge, the fragment and the alarm.
 * Everything is kept in agua_prefs: the profile with its computed goal from saveProfile, day
 * totals and day goal snapshots keyed by a yyyy-MM-dd date from today, and the chosen cup size.
 * calculateGoal turns a profile into a daily target. getReminderTimes spreads reminders over the
 * waking day using the goal and cup size, nextReminder picks the next one, and scheduleAlarm sets
 * one alarm for it. getBreakdown and getMonthRecords produce data that the page displays.
 */
package hydration;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

import app.ads.AppSettings;
import content.ReminderCategory;
import prefs.ReminderSettings;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import belnolix.com.myradio.agua.AguaAlarmaReceiver;

public abstract class WaterUtils {
    public static final int[] CUP_SIZES = {50, 100, 150, 200, 250, 300, 500, 750, 1000};

    public static boolean canNotify(Context context) {
        // All three switches must be on; otherwise scheduleAlarm leaves no alarm and guardaPerfil
        // skips ResourceUtils.
        return AppSettings.waterEnabled && AppSettings.adsEnabled && ReminderSettings.isEnabled(context, ReminderCategory.AGUA);
    }

    public static int getDrunkOn(Context context, String date) {
        return getPrefs(context).getInt("dia_" + date, 0);
    }

    public static int calculateGoal(int peso, boolean calor, boolean seco, boolean altitud, boolean musculo, int ejercicioMin, int hablarMin, String mat) {
        if (peso < 30) {
            peso = 30;
        }
        if (peso > 250) {
            peso = 250;
        }
        // The weight is first clamped to 30..250 kg. The base is (kg + 40) * 24, so 70 kg gives
        // 2640.
        int ml = (peso + 40) * 24;
        if (calor) {
            ml += 250;
        }
        if (seco) {
            ml += 250;
        }
        if (altitud) {
            ml += 250;
        }
        if (musculo) {
            ml += 250;
        }
        // Exercise adds 6 ml per kg per hour, so 30 min at 70 kg adds 210. Talking adds 250 per
        // full 30 minutes, so 45 min adds 250 and 29 min adds nothing.
        int ml2 = ml + Math.round((ejercicioMin / 60.0f) * (peso * 6.0f));
        int ml3 = ml2 + ((hablarMin / 30) * 250);
        if ("lactancia".equals(mat)) {
            ml3 += 1000;
        } else if ("embarazo".equals(mat)) {
            ml3 += 300;
        }
        // The total is rounded to the nearest 50 and kept within 1500..6000; 70 kg with no extras
        // turns 2640 into 2650.
        int ml4 = Math.round(ml3 / 50.0f) * 50;
        if (ml4 < 1500) {
            ml4 = 1500;
        }
        if (ml4 > 6000) {
            return 6000;
        }
        return ml4;
    }

    /**
     * Lists each part of the stored profile's goal as a key and a millilitre string. The weight is
     * not clamped and the total is not rounded or bounded as in calculateGoal, so the sum can
     * differ from the stored goal, as with a 2640 base against a 2650 goal.
     */
    public static ArrayList getBreakdown(Context context) {
        SharedPreferences p = context.getApplicationContext().getSharedPreferences("agua_prefs", Context.MODE_PRIVATE);
        int peso = p.getInt("peso", 70);
        ArrayList l = new ArrayList();
        l.add(new String[]{"base", String.valueOf((peso + 40) * 24)});
        if (p.getBoolean("calor", false)) {
            l.add(new String[]{"calor", "250"});
        }
        if (p.getBoolean("seco", false)) {
            l.add(new String[]{"seco", "250"});
        }
        if (p.getBoolean("altura", false)) {
            l.add(new String[]{"altura", "250"});
        }
        if (p.getBoolean("musculo", false)) {
            l.add(new String[]{"musculo", "250"});
        }
        int em = p.getInt("ejercicio_min", 0);
        if (em > 0) {
            l.add(new String[]{"ejercicio", String.valueOf(Math.round((em / 60.0f) * (peso * 6.0f)))});
        }
        int hm = p.getInt("hablar_min", 0);
        if (hm >= 30) {
            l.add(new String[]{"hablar", String.valueOf((hm / 30) * 250)});
        }
        String mat = p.getString("maternidad", "no");
        if ("lactancia".equals(mat)) {
            l.add(new String[]{"lactancia", "1000"});
        } else if ("embarazo".equals(mat)) {
            l.add(new String[]{"embarazo", "300"});
        }
        return l;
    }

    public static void saveProfile(Context context, String nombre, int peso, String sexo, boolean calor, boolean seco, boolean altitud, boolean musculo, int ejercicioMin, int hablarMin, String maternidad, int despertarMin, int dormirMin) {
        int meta = calculateGoal(peso, calor, seco, altitud, musculo, ejercicioMin, hablarMin, maternidad);
        // Marks the profile as ready (listo), which scheduleAlarm and buildStatusJson check; null
        // strings are replaced by the defaults the readers use.
        getPrefs(context).edit().putBoolean("listo", true).putString("nombre", nombre == null ? "" : nombre.trim()).putInt("peso", peso).putString("sexo", sexo == null ? "x" : sexo).putBoolean("calor", calor).putBoolean("seco", seco).putBoolean("altura", altitud).putBoolean("musculo", musculo).putInt("ejercicio_min", ejercicioMin).putInt("hablar_min", hablarMin).putString("maternidad", maternidad == null ? "no" : maternidad).putInt("despertar_min", despertarMin).putInt("dormir_min", dormirMin).putInt("meta", meta).apply();
        // Today's goal snapshot is overwritten, so the streak and month view judge today against
        // the new goal.
        context.getApplicationContext().getSharedPreferences("agua_prefs", Context.MODE_PRIVATE).edit().putInt("metadia_" + today(), meta).apply();
    }

    // Reminder times in minutes of the day: two thirds of the goal before 15:00, the rest after
    public static ArrayList getReminderTimes(Context context) {
        ArrayList lista = new ArrayList();
        int despertar = context.getApplicationContext().getSharedPreferences("agua_prefs", Context.MODE_PRIVATE).getInt("despertar_min", 420);
        // Reminders start 30 minutes after waking and end 2 hours before sleep. If that leaves no
        // time, as with a sleep time before the wake time, the window ends 510 minutes after
        // waking, capped at 1439 (23:59).
        int inicio = despertar + 30;
        int fin = context.getApplicationContext().getSharedPreferences("agua_prefs", Context.MODE_PRIVATE).getInt("dormir_min", 1380) - 120;
        if (fin <= inicio) {
            fin = Math.min(despertar + 510, 1439);
        }
        int goal = getGoal(context);
        int cup = context.getApplicationContext().getSharedPreferences("agua_prefs", Context.MODE_PRIVATE).getInt("vaso", 250);
        int vaso = cup > 0 ? cup : 250;
        // The cut at minute 900 (15:00) is clamped into the window. With the defaults (wake 420,
        // sleep 1380, goal 2000, cup 250) the window is 450..1260. The 1333 ml share gives 5
        // reminders 90 minutes apart from 450, and the 667 ml share gives 3 reminders 120 minutes
        // apart from 900: 450, 540, 630, 720, 810, 900, 1020, 1140.
        int corte = Math.max(inicio, Math.min(900, fin));
        int tomado2 = Math.round(goal * 2.0f / 3.0f);
        addReminders(lista, inicio, corte, Math.max(1, Math.round(tomado2 / (float) vaso)));
        addReminders(lista, corte, fin, Math.max(1, Math.round((goal - tomado2) / (float) vaso)));
        return lista;
    }

    public static String today() {
        // Uses the default time zone and Locale.US, so the digits stay ASCII and match the stored
        // date keys.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    public static ArrayList getMonthRecords(Context context, int anio, int mes) {
        ArrayList l = new ArrayList();
        Calendar cal = Calendar.getInstance();
        // clear() resets the time fields so only the date is set; mes is zero-based, and days with
        // no intake are left out of the list.
        cal.clear();
        cal.set(anio, mes, 1);
        int numDays = cal.getActualMaximum(5);
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        for (int d = 1; d <= numDays; d++) {
            cal.set(5, d);
            String date = fmt.format(cal.getTime());
            int ml = getDrunkOn(context, date);
            if (ml > 0) {
                l.add(new DayRecord(date, ml, getGoalForDay(context, date)));
            }
        }
        return l;
    }

    public static int getGoal(Context context) {
        return getPrefs(context).getInt("meta", 2000);
    }

    public static int getGoalForDay(Context context, String date) {
        // Falls back to the current goal for days with no snapshot.
        return getPrefs(context).getInt("metadia_" + date, getGoal(context));
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("agua_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Returns the first time later than the given minute, which is the earliest one because
     * getReminderTimes builds an ascending list; returns -1 when no reminder is left today.
     */
    public static int nextReminder(Context context, int minutes) {
        ArrayList times = getReminderTimes(context);
        Iterator it = times.iterator();
        while (it.hasNext()) {
            Integer m = (Integer) it.next();
            if (m.intValue() > minutes) {
                return m.intValue();
            }
        }
        return -1;
    }

    public static void addReminders(ArrayList l, int inicio, int fin, int n) {
        if (fin <= inicio || n <= 0) {
            return;
        }
        // The step is the segment length divided by n, but never less than 30 minutes. Times past
        // fin are dropped: 900..960 with n 4 gives a step of 30, adds 900, 930 and 960, then
        // stops.
        int paso = (fin - inicio) / n;
        if (paso < 30) {
            paso = 30;
        }
        for (int i = 0; i < n; i++) {
            int m = inicio + (i * paso);
            if (m > fin) {
                return;
            }
            // Skips a time already in the list, as when the first segment ends exactly on the cut
            // where the second one starts.
            if (!l.contains(Integer.valueOf(m))) {
                l.add(Integer.valueOf(m));
            }
        }
    }

    public static void scheduleAlarm(Context context) {
        Context app = context.getApplicationContext();
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        if (am == null) {
            return;
        }
        Intent intent = new Intent(app, AguaAlarmaReceiver.class);
        intent.setAction("belnolix.com.myradio.AGUA_AVISO");
        // The request code, intent and flags are the same on every call, so this is the same
        // PendingIntent, and cancel removes any earlier alarm before a new one is set.
        PendingIntent sender = PendingIntent.getBroadcast(app, 90210, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        am.cancel(sender);
        // Returning after the cancel leaves no alarm when notifications are off or no profile has
        // been saved.
        if (!canNotify(app) || !app.getApplicationContext().getSharedPreferences("agua_prefs", Context.MODE_PRIVATE).getBoolean("listo", false)) {
            return;
        }
        Calendar ahora = Calendar.getInstance();
        int minutos = (ahora.get(11) * 60) + ahora.get(12);
        String hoy = today();
        // Once today's total reaches the goal, no more reminders are scheduled for today.
        int prox = getDrunkOn(app, hoy) >= getGoal(app) ? -1 : nextReminder(app, minutos);
        long disparo = 0;
        Calendar baseCal = Calendar.getInstance();
        // Goal reached or no reminder left today: first reminder of tomorrow
        if (prox == -1) {
            ArrayList todas = getReminderTimes(app);
            if (todas.isEmpty()) {
                return;
            }
            prox = ((Integer) todas.get(0)).intValue();
            baseCal.add(5, 1);
        }
        // Hour and minute come from the minutes of the day, so 630 gives 10:30; seconds and
        // milliseconds are zeroed.
        baseCal.set(11, prox / 60);
        baseCal.set(12, prox % 60);
        baseCal.set(13, 0);
        baseCal.set(14, 0);
        disparo = baseCal.getTimeInMillis();
        if (disparo > 0) {
            // Type 0 is RTC_WAKEUP; the alarm may fire at any point within the 10 minutes after
            // the set time.
            am.setWindow(0, disparo, 10 * DateUtils.MINUTE_IN_MILLIS, sender);
        }
    }
}
