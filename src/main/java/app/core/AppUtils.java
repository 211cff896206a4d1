package app.core;

import android.animation.ValueAnimator;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.todo.TodoTask;

import belnolix.com.myradio.todo.TareaAlarmaReceiver;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import app.util.AppHelpers;
import app.levels2.LevelItemContent;

import java.util.Locale;

import u1.ProviderHolder;

/**
 * Helpers of the app, merged in one class. The puzzle's part: the history row (TimerRow), the
 * lazy column, string resources and the info icon's cache.
 */
public final class AppUtils {
    /** The History button's info icon, built on first use. */
    public static ProviderHolder sharedProvider;

    public static String getStringResource(int id, v0.o_2 composer) {
        return j6.f_2.L(id, composer);
    }

    /**
     * A history row: the level's number, then its best time (or "completed"), or the lock.
     */
    public static final void TimerRow(int number, boolean unlocked, boolean completed, Integer bestTime, v0.o_2 $composer, int $changed) {
        v0.o_2 composer = $composer.startRestartGroup(-1593328003);
        android.content.Context context = (android.content.Context) composer.consume(androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.LocalContext);
        f0.m_2.open(f0.m_2.ROW, null, composer);
        s0.d1_2.b(context.getString(R.string.puzzle_level_number, number), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
        if (!unlocked) {
            composer.startReplaceGroup(-1593310331);
            AppHelpers.LockScreenPlaceholder(0, composer);
            composer.endReplaceGroup(false);
        } else if (bestTime != null || completed) {
            composer.startReplaceGroup(-1593306870);
            String status = bestTime != null ? formatTime(bestTime) : getStringResource(R.string.puzzle_completed, composer);
            s0.d1_2.b(status, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
            composer.endReplaceGroup(false);
        }
        composer.p(true);
        v0.RecomposeScope scope = composer.endRestartGroup();
        scope.updateScope(new LevelItemContent(number, unlocked, completed, bestTime, $changed));
    }

    /** Seconds as m:ss. */
    public static String formatTime(int seconds) {
        return String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * LazyColumn: a "list" node with every item of content composed at once.
     */
    public static final void ContentColumn(h1.l modifier, Object state, f0.f0_2 contentPadding, f0.e_2 verticalArrangement,
            Object horizontalAlignment, Object flingBehavior, boolean reverseLayout, gd.c_2 content, v0.o_2 composer, int changed) {
        v0.Node node = composer.startNode(new v0.Node("list"));
        node.modifier = modifier;
        g0.h_2 scope = new g0.h_2();
        content.invoke(scope);
        scope.b.compose(new g0.LazyItemScope(), composer);
        composer.endNode();
    }

    // ===== To-do reminders ======================================================

    /**
     * Arms one alarm (TareaAlarmaReceiver, TAREA_AVISO with tarea_id and tarea_texto) per open task
     * whose reminder is still ahead, while the to-do notices are on; the alarms armed last time
     * (todo_prefs "alarmas") are cancelled first.
     */
    public static void rescheduleTaskAlarms(Context context) {
        Context app = context.getApplicationContext();
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        if (am == null) return;
        SharedPreferences prefs = AppHelpers.todoPrefs(app);
        for (String id : prefs.getStringSet("alarmas", new HashSet<>())) {
            am.cancel(taskAlarm(app, id, null));
        }
        HashSet<String> armed = new HashSet<>();
        if (prefs.getBoolean("avisos_activos", true)) {
            long now = System.currentTimeMillis();
            for (TodoTask t : AppHelpers.loadTasks(app)) {
                if (t.completed || t.reminderAt <= now) continue;
                // Delivered within a minute of the time set.
                am.setWindow(AlarmManager.RTC_WAKEUP, t.reminderAt, 60000L, taskAlarm(app, t.taskId, t.text));
                armed.add(t.taskId);
            }
        }
        prefs.edit().putStringSet("alarmas", armed).apply();
    }

    /** The request code is the task id's hash; the extras do not count when cancelling. */
    public static PendingIntent taskAlarm(Context context, String taskId, String text) {
        Intent intent = new Intent(context, TareaAlarmaReceiver.class)
                .setAction("belnolix.com.myradio.TAREA_AVISO")
                .putExtra("tarea_id", taskId)
                .putExtra("tarea_texto", text);
        return PendingIntent.getBroadcast(context, taskId.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * The navigation list's scroll hint: it slides left by up to a third of the list's width (no
     * more than it can scroll) and back, {@code times} times. The animator goes in {@code holder[0]}
     * so that a touch can stop it.
     */
    public static void startBounceAnimation(int range, int times, RecyclerView list, ValueAnimator[] holder) {
        int distance = Math.min(range, list.getWidth() / 3);
        ValueAnimator animator = ValueAnimator.ofInt(0, distance, 0);
        animator.setDuration(900);
        animator.setStartDelay(400);
        animator.setRepeatCount(times - 1);
        int[] last = {0};
        animator.addUpdateListener(a -> {
            int value = (Integer) a.getAnimatedValue();
            list.scrollBy(value - last[0], 0);
            last[0] = value;
        });
        holder[0] = animator;
        animator.start();
    }
}
