package belnolix.com.myradio.todo;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.n_2;
import androidx.core.app.o0_2;
import androidx.core.app.p_2;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import app.core.AppUtils;

import java.util.ArrayList;

import app.push.PushManager;

import belnolix.com.myradio.MainActivity;

import app.todo.TodoTask;

import app.util.AppHelpers;

public class TareaAlarmaReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        Context app = context.getApplicationContext();

        // Alarms are cleared by a reboot, so boot broadcasts only ask AppUtils to set them again.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())
                || "android.intent.action.QUICKBOOT_POWERON".equals(intent.getAction())) {
            AppUtils.rescheduleTaskAlarms(app);
            return;
        }
        if (!"belnolix.com.myradio.TAREA_AVISO".equals(intent.getAction())) {
            return;
        }
        // A missing preference counts as enabled. Returning here, like every other early exit,
        // skips the rescheduleTaskAlarms call at the end.
        if (!app.getApplicationContext().getSharedPreferences("todo_prefs", Context.MODE_PRIVATE)
                .getBoolean("avisos_activos", true)) {
            return;
        }
        String taskId = intent.getStringExtra("tarea_id");
        String textoExtra = intent.getStringExtra("tarea_texto");
        // The extra text serves only as a presence check and fallback; it is replaced by the
        // stored text once the task is found.
        if (textoExtra == null || textoExtra.trim().isEmpty()) {
            return;
        }

        // only notify while the task is still pending and has a reminder
        String text = textoExtra;
        boolean vigente = false;
        ArrayList<TodoTask> todo = AppHelpers.loadTasks(app);
        int i = 0;
        int count = todo.size();
        while (true) {
            if (i >= count) {
                break;
            }
            TodoTask t = todo.get(i);
            // The first task with a matching id wins. A null taskId never equals a stored id, so
            // the loop ends with vigente false and nothing is posted; a task deleted since its
            // alarm was set is dropped the same way.
            if (t.taskId.equals(taskId)) {
                vigente = !t.completed && t.reminderAt > 0;
                text = t.text;
                break;
            }
            i++;
        }
        if (!vigente) {
            return;
        }

        String titulo = app.getString(R.string.todo_aviso_titulo);
        // One inbox key per task id, so repeated reminders for the same task share a key.
        PushManager.addInboxItem(app, "tarea:" + taskId, titulo, text,
                app.getString(R.string.todo_title), System.currentTimeMillis());

        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager nm =
                    (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                NotificationChannel ch = new NotificationChannel(
                        "tareas_avisos",
                        app.getString(R.string.todo_aviso_canal),
                        NotificationManager.IMPORTANCE_HIGH);
                ch.setDescription(app.getString(R.string.todo_aviso_canal_desc));
                nm.createNotificationChannel(ch);
            }
        }
        Intent open = new Intent(app, MainActivity.class);
        open.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        open.putExtra("open_tab", "todo");
        // The request code and the notification id both derive from taskId's hash, so a repeat
        // reminder for the same task reuses them rather than creating new ones.
        PendingIntent pi = PendingIntent.getActivity(app, taskId.hashCode(), open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        p_2 b = new p_2(app, "tareas_avisos");
        b.D.icon = R.drawable.appicon;
        b.e = p_2.b(titulo);
        b.f = p_2.b(text);
        // expanded big-text style
        n_2 style = new n_2(0);
        style.b = p_2.b(text);
        b.e(style);
        // 16 = auto-cancel flag
        b.c(16, true);
        b.j = 1;
        b.g = pi;
        try {
            new o0_2(app)
                    .b("tarea".concat(taskId).hashCode(), b.a());
        } catch (SecurityException ignored) {
            // notification permission not granted
        }

        // Runs only after a reminder was shown, so task alarms are set again after each posted
        // reminder.
        AppUtils.rescheduleTaskAlarms(app);
    }
}
