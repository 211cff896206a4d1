/*
 * Handles the water-reminder alarm. A boot broadcast only re-arms the alarm through WaterUtils.
 * The AGUA_AVISO action, once notifying is allowed and setup is marked done, compares today's
 * intake with the goal. If intake is below the goal, it records an inbox entry through PushManager
 * and posts a notification that opens MainActivity on the water tab. Every path past the action
 * check ends by calling scheduleAlarm, so each alarm arms the next one, while any other action
 * returns without re-arming.
 */
package belnolix.com.myradio.agua;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.push.PushManager;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import hydration.WaterUtils;

import java.util.Locale;

import belnolix.com.myradio.MainActivity;

public class AguaAlarmaReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) return;
        // The application context outlives this receiver call and is used for all later work.
        Context app = context.getApplicationContext();

        String accion = intent.getAction();
        // Some devices send QUICKBOOT_POWERON instead of BOOT_COMPLETED. Scheduled alarms do not
        // survive a reboot, so both actions re-arm the alarm.
        boolean esReinicio =
                Intent.ACTION_BOOT_COMPLETED.equals(accion) ||
                "android.intent.action.QUICKBOOT_POWERON".equals(accion);

        if (esReinicio) {
            WaterUtils.scheduleAlarm(app);
            return;
        }

        if (!"belnolix.com.myradio.AGUA_AVISO".equals(accion)) {
            return;
        }

        // Verificar condiciones para notificar
        if (!WaterUtils.canNotify(app)) {
            WaterUtils.scheduleAlarm(app);
            return;
        }

        android.content.SharedPreferences prefs = WaterUtils.getPrefs(app);
        // Until "listo" is set no reminder is shown, but the alarm is still re-armed.
        if (!prefs.getBoolean("listo", false)) {
            WaterUtils.scheduleAlarm(app);
            return;
        }

        String hoy = WaterUtils.today();
        int consumido = WaterUtils.getDrunkOn(app, hoy);
        int meta = WaterUtils.getGoal(app);

        // A reminder is shown only while intake is under the goal. Meeting or passing the goal
        // goes straight to rescheduling.
        if (consumido < meta) {
            String nombre = WaterUtils.getPrefs(app).getString("nombre", "");
            android.content.SharedPreferences appPrefs =
                    app.getApplicationContext().getSharedPreferences("agua_prefs", Context.MODE_PRIVATE);
            // The glass size defaults to 250 ml when none is stored.
            int vaso = appPrefs.getInt("vaso", 250);
            // The remaining amount is shown in litres with one decimal. For example, a goal of
            // 2000 and an intake of 1300 leave 700 ml, which is shown as "0.7".
            int restanteMl = Math.max(0, meta - consumido);

            String titulo = nombre.isEmpty()
                    ? app.getString(R.string.agua_aviso_titulo_sin_nombre)
                    : app.getString(R.string.agua_aviso_titulo, nombre);
            String body = app.getString(R.string.agua_aviso_texto,
                    String.format(Locale.getDefault(), "%d", vaso),
                    String.format(Locale.getDefault(), "%.1f", restanteMl / 1000f));

            // Registra el aviso en la bandeja con clave "agua:<fecha>:<bebido>".
            PushManager.addInboxItem(
                    app,
                    "agua:" + WaterUtils.today() + ":" + consumido,
                    titulo,
                    body,
                    app.getString(R.string.agua_default),
                    System.currentTimeMillis()
            );

            // From Android 8 a notification needs an existing channel. Creating a channel that
            // already exists leaves it in place, so calling this on every alarm is harmless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager nm = (NotificationManager)
                        app.getSystemService(Context.NOTIFICATION_SERVICE);
                if (nm != null) {
                    String chName = app.getString(R.string.agua_aviso_canal);
                    NotificationChannel ch = new NotificationChannel(
                            "agua_avisos",
                            chName,
                            NotificationManager.IMPORTANCE_DEFAULT);
                    ch.setDescription(app.getString(R.string.agua_aviso_canal_desc));
                    nm.createNotificationChannel(ch);
                }
            }

            Intent abrirApp = new Intent(app, MainActivity.class);
            // SINGLE_TOP with CLEAR_TOP reuses a running MainActivity instead of stacking a new
            // one, and that activity receives the open_tab extra.
            abrirApp.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Para que, al tocar la notificación, la app abra directamente en la pestaña Agua.
            abrirApp.putExtra("open_tab", "agua");
            // FLAG_UPDATE_CURRENT replaces the extras of an earlier pending intent with this
            // request code. FLAG_IMMUTABLE is required for pending intents on recent Android
            // versions.
            PendingIntent pi = PendingIntent.getActivity(app,
                    90211,
                    abrirApp,
                    PendingIntent.FLAG_UPDATE_CURRENT
                            | PendingIntent.FLAG_IMMUTABLE);

            // Estilo BigText para que el texto completo se vea en la notificación
            // expandida.
            NotificationCompat.BigTextStyle bigStyle =
                    new NotificationCompat.BigTextStyle()
                            .bigText(body);

            NotificationCompat.Builder notif =
                    new NotificationCompat.Builder(app, "agua_avisos")
                            .setSmallIcon(R.drawable.appicon)
                            .setContentTitle(titulo)
                            .setContentText(body)
                            .setStyle(bigStyle)
                            .setAutoCancel(true)
                            .setContentIntent(pi);

            notif.setPriority(NotificationCompat.PRIORITY_DEFAULT);

            try {
                NotificationManagerCompat nmc = NotificationManagerCompat.from(app);
                // Posting under the fixed id 90211 replaces the previous water reminder instead of
                // adding another one.
                nmc.notify(90211, notif.build());
            } catch (SecurityException ignored) {}
        }

        // SIEMPRE reagendar la siguiente alarma, incluso si hubo
        // SecurityException al notificar.
        WaterUtils.scheduleAlarm(app);
    }
}
