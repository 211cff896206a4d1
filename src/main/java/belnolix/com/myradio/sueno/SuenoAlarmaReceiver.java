/*
 * Turns alarm broadcasts into sleep-routine notifications. After a boot it only asks SleepStore to
 * rebuild its alarms. A nap broadcast clears the stored nap end and posts a loud alarm-style
 * notice. The three daily tip actions post on a shared channel only while the routine is enabled
 * and marked ready, and then SleepStore.rescheduleAll runs. All posting goes through
 * showNotification, which first records an inbox entry, then creates the channel and posts a
 * notice whose tap opens MainActivity on the sleep tab.
 */
package belnolix.com.myradio.sueno;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.os.Build;
import android.text.format.DateFormat;

import androidx.core.app.n_2;
import androidx.core.app.o0_2;
import androidx.core.app.o_2;
import androidx.core.app.p_2;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.push.PushManager;

import belnolix.com.myradio.MainActivity;

import app.sleep.SleepStore;

public class SuenoAlarmaReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The action is checked up front because every branch below compares it with string
        // literals; a broadcast with no action is dropped silently.
        if (context == null || intent == null || intent.getAction() == null) {
            return;
        }
        Context app = context.getApplicationContext();
        String action = intent.getAction();

        // QUICKBOOT_POWERON is accepted alongside the standard boot action, and both only rebuild
        // alarms, because alarms set with AlarmManager do not survive a reboot.
        if (Intent.ACTION_BOOT_COMPLETED.equals(action) || "android.intent.action.QUICKBOOT_POWERON".equals(action)) {
            SleepStore.rescheduleAll(app);
            return;
        }

        // The nap alarm is handled before the enabled check, so it fires even when the daily
        // routine is off, and this branch never calls rescheduleAll.
        if ("belnolix.com.myradio.SUENO_SIESTA".equals(action)) {
            app.getSharedPreferences("sueno_prefs", Context.MODE_PRIVATE).edit()
                    .remove("siesta_fin").apply();
            // Used only in the message text; a broadcast without the extra reports 20 minutes.
            int minutos = intent.getIntExtra("minutos", 20);
            showNotification(app, "sueno_siesta_alarma", 90320,
                    app.getString(R.string.sueno_siesta_titulo),
                    app.getString(R.string.sueno_siesta_texto, String.valueOf(minutos)),
                    true);
            return;
        }

        // With the routine off or not yet marked ready, no tip is shown, but rescheduleAll still
        // runs so SleepStore decides which alarms stay set.
        if (!SleepStore.isEnabled(app) || !SleepStore.getPrefs(app).getBoolean("listo", false)) {
            SleepStore.rescheduleAll(app);
            return;
        }
        String name = SleepStore.getName(app);

        if ("belnolix.com.myradio.SUENO_ATARDECER".equals(action)) {
            int min = SleepStore.getBedtime(app);
            Calendar c = Calendar.getInstance();
            // Bedtime is stored as minutes after midnight: 1410 gives hour 23 and minute 30, and
            // the modulo wraps values past one day, so 1500 gives 01:00.
            c.set(Calendar.HOUR_OF_DAY, (min / 60) % 24);
            c.set(Calendar.MINUTE, min % 60);
            // DateFormat.getTimeFormat follows the device's 12- or 24-hour setting.
            String hora = DateFormat.getTimeFormat(app).format(c.getTime());
            // Each tip kind has a fixed id, which also keys its inbox entry and its PendingIntent.
            showNotification(app, "sueno_avisos", 90321,
                    titleFor(app, name, R.string.sueno_atardecer_titulo, R.string.sueno_atardecer_titulo_sin_nombre),
                    app.getString(R.string.sueno_atardecer_texto, hora), false);
        } else if ("belnolix.com.myradio.SUENO_CAFE".equals(action)) {
            showNotification(app, "sueno_avisos", 90322,
                    titleFor(app, name, R.string.sueno_cafe_titulo, R.string.sueno_cafe_titulo_sin_nombre),
                    app.getString(R.string.sueno_cafe_texto), false);
        } else if ("belnolix.com.myradio.SUENO_MANANA".equals(action)) {
            showNotification(app, "sueno_avisos", 90323,
                    titleFor(app, name, R.string.sueno_manana_titulo, R.string.sueno_manana_titulo_sin_nombre),
                    app.getString(R.string.sueno_manana_texto), false);
        }
        // Reached after any of the three tips and also for any other action that passes the checks
        // above.
        SleepStore.rescheduleAll(app);
    }

    /**
     * A non-null, non-empty name is formatted into withNameRes; a null or empty name falls back to
     * withoutNameRes with no arguments.
     */
    public static String titleFor(Context context, String name, int withNameRes, int withoutNameRes) {
        return (name != null && !name.isEmpty())
                ? context.getString(withNameRes, name)
                : context.getString(withoutNameRes);
    }

    /**
     * The inbox entry is written before anything can fail, so it is kept even when posting the
     * notice fails. Its key joins the id with today's date as yyyy-MM-dd, which gives one key per
     * notice kind per day; Locale.US keeps the digits ASCII whatever the device locale.
     */
    public static void showNotification(Context context, String channelId, int notifId, String title, String message, boolean siesta) {
        PushManager.addInboxItem(context,
                "sueno:" + notifId + ":" + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()),
                title, message, context.getString(R.string.sueno_default), System.currentTimeMillis());
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                // The channel is created on every call, but once a channel id exists Android keeps
                // its importance, sound and vibration, so changing those values here only takes
                // effect under a new channel id.
                NotificationChannel channel = new NotificationChannel(channelId,
                        context.getString(siesta ? R.string.sueno_canal_siesta : R.string.sueno_canal),
                        siesta ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_DEFAULT);
                channel.setDescription(context.getString(siesta
                        ? R.string.sueno_canal_siesta_desc : R.string.sueno_canal_desc));
                if (siesta) {
                    channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM),
                            new AudioAttributes.Builder()
                                    .setUsage(AudioAttributes.USAGE_ALARM)
                                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                    .build());
                    channel.enableVibration(true);
                    // The pattern is in milliseconds: no delay, buzz 600, pause 300, buzz 600,
                    // pause 300, buzz 900.
                    channel.setVibrationPattern(new long[]{0, 600, 300, 600, 300, 900});
                }
                nm.createNotificationChannel(channel);
            }
        }
        Intent open = new Intent(context, MainActivity.class);
        open.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        open.putExtra("open_tab", "sueno");
        // The notice id doubles as the request code, so each notice kind owns a separate
        // PendingIntent; recent Android versions reject a PendingIntent that has no mutability
        // flag.
        PendingIntent pi = PendingIntent.getActivity(context, notifId, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        p_2 b = new p_2(context, channelId);
        Notification notification = b.D;
        notification.icon = R.drawable.appicon;
        b.e = p_2.b(title);
        b.f = p_2.b(message);
        // expanded big-text style
        n_2 style = new n_2(0);
        style.b = p_2.b(message);
        b.e(style);
        // 16 = auto-cancel flag
        b.c(16, true);
        b.j = siesta ? 1 : 0;
        b.g = pi;
        if (siesta) {
            // alarm category, alarm sound and vibration for the nap
            b.v = "alarm";
            // Below API 26 the channel block is skipped, so the alarm sound and vibration must be
            // set on the notice itself; on newer versions the channel settings apply instead.
            notification.sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
            notification.audioStreamType = 4;
            notification.audioAttributes = o_2.a(o_2.d(o_2.c(o_2.b(), 4), 4));
            notification.vibrate = new long[]{0, 600, 300, 600, 300, 900};
        }

        try {
            new o0_2(context).b(notifId, b.a());
        } catch (SecurityException ignored) {
            // notification permission not granted
        }
    }
}
