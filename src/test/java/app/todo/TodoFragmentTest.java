/*
 * Drives the to-do tab through its JavaScript bridge the way the page would, then checks the
 * results in three places. Those are the JSON the fragment pushes back through window.renderTodo,
 * the task list AppHelpers stores, and the alarms, notifications and toasts recorded by
 * Robolectric's shadows. Reminders and repeats need earned usage, so a test either lets the main
 * looper run long enough to earn one or seeds the uso_prefs count directly. The bridge creates the
 * task ids, so tests always read them back from storage by position.
 */
package app.todo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.core.AppUtils;
import app.push.PushManager;
import app.util.AppHelpers;
import app.util.TabScreen;

import belnolix.com.myradio.todo.TareaAlarmaReceiver;

import com.google.android.gms.internal.ads.o_2;
import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowToast;

/** The to-do tab (page todo, bridge TodoBridge), its reminders, repeats and usage points. */
@RunWith(RobolectricTestRunner.class)
public class TodoFragmentTest {

    /**
     * Action of the alarm intent that a task reminder arms; TabScreen.alarm finds the scheduled
     * alarm by it.
     */
    private static final String ACTION = "belnolix.com.myradio.TAREA_AVISO";
    /**
     * One hour in milliseconds, used for reminder times and as the tolerance when a repeat moves a
     * reminder forward.
     */
    private static final long HOUR = 3600_000L;

    /**
     * Parses the argument of the last window.renderTodo call the app ran on the page, which is the
     * whole state the page would render; TabScreen.pushed idles the main looper first, so pending
     * updates are flushed.
     */
    private static JSONObject state(TodoFragment tab) throws Exception {
        return new JSONObject(TabScreen.pushed(tab.webView, "renderTodo"));
    }

    /**
     * Reads storage on every call, so the index means the task's current position in the stored
     * list; as the first test shows, reordering does not change that position.
     */
    private static String id(int index) {
        return AppHelpers.loadTasks(RuntimeEnvironment.getApplication()).get(index).taskId;
    }

    @Test
    public void tasksFromThePageAreStoredAndPushedBack() throws Exception {
        TodoFragment tab = TabScreen.find(TabScreen.open("todo"), TodoFragment.class);
        assertEquals("file:///android_asset/todo/index.html", shadowOf(tab.webView).getLastLoadedUrl());
        TodoBridge bridge = (TodoBridge) shadowOf(tab.webView).getJavascriptInterface("Android");

        bridge.notifyReady();
        // Once the page reports ready, an empty store pushes an empty tasks array.
        assertEquals(0, state(tab).getJSONArray("tasks").length());
        bridge.addTask(" Buy milk ");
        bridge.addTaskEn("Call", 3);
        bridge.addTaskEn("Read", 9);
        // At this point storage holds milk, Call and Read in insertion order, so id(0) is the milk
        // task, which becomes "Buy bread".
        bridge.updateTaskText(id(0), "Buy bread");
        // Reordering only rewrites the orden fields, and the stored list and pushed array keep
        // insertion order. That is why index 0 below is still bread with orden 1 and Call has
        // orden 0, and why id(2) is still Read.
        bridge.reorderTasks(id(1) + "," + id(0));
        bridge.deleteTask(id(2));
        bridge.toggleComplete(id(0));

        JSONObject state = state(tab);
        JSONArray tasks = state.getJSONArray("tasks");
        assertEquals(2, tasks.length());
        assertEquals("Buy bread", tasks.getJSONObject(0).getString("text"));
        assertEquals(1, tasks.getJSONObject(0).getInt("orden"));
        assertTrue(tasks.getJSONObject(0).getBoolean("completed"));
        assertEquals(3, tasks.getJSONObject(1).getInt("quadrant"));
        assertEquals(0, tasks.getJSONObject(1).getInt("orden"));
        // Completing one task today gives one completion today and a one-day streak.
        assertEquals(1, state.getJSONObject("progress").getInt("todayCompleted"));
        assertEquals(1, state.getJSONObject("progress").getInt("streakDays"));
    }

    @Test
    public void fiveMinutesOfUseEarnAReminderThatIsArmedAndNotifies() throws Exception {
        TodoFragment tab = TabScreen.find(TabScreen.open("todo"), TodoFragment.class);
        TodoBridge bridge = (TodoBridge) shadowOf(tab.webView).getJavascriptInterface("Android");
        assertFalse(state(tab).getJSONObject("uso").getBoolean("puedeRecordar"));

        // The main screen counts the seconds of use; at 300 the day is paid once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(610));
        // 610 seconds is more than twice the 300-second threshold, yet ganados and puntos are both
        // 1, so the day is paid once, not once per 300 seconds.
        JSONObject uso = state(tab).getJSONObject("uso");
        assertEquals(1, uso.getInt("ganados"));
        assertEquals(1, uso.getInt("puntos"));
        assertTrue(uso.getBoolean("puedeRecordar"));

        bridge.addTask("Dentist");
        long at = System.currentTimeMillis() + HOUR;
        // The reminder is armed as an alarm at exactly the requested time and carries the task id
        // as the tarea_id extra.
        bridge.setTaskReminder(id(0), at);
        ScheduledAlarm alarm = TabScreen.alarm(ACTION);
        assertEquals(at, alarm.triggerAtTime);
        assertEquals(id(0), shadowOf(alarm.operation).getSavedIntent().getStringExtra("tarea_id"));

        shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class)).fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("todo", TabScreen.openTab(TabScreen.notification("tareas_avisos")));
        assertEquals("tarea:" + id(0), PushManager.loadInbox(tab.requireContext()).get(0).id);
    }

    @Test
    public void aRepeatingTaskReopensAtItsNextOccurrenceAndBootRearmsIt() throws Exception {
        TodoFragment tab = TabScreen.find(TabScreen.open("todo"), TodoFragment.class);
        TodoBridge bridge = (TodoBridge) shadowOf(tab.webView).getJavascriptInterface("Android");
        Application app = RuntimeEnvironment.getApplication();
        // Seeds one earned reminder directly instead of waiting out the usage timer.
        app.getSharedPreferences("uso_prefs", 0).edit().putInt("recordatorios_ganados", 1).apply();

        bridge.addTask("Water the plants");
        // Given as "Diaria" with days "1,2"; the state below shows it stored lowercased, with the
        // day list cleared for a daily repeat.
        bridge.setTaskRepeat(id(0), "Diaria", "1,2");
        long at = System.currentTimeMillis() + HOUR;
        bridge.setTaskReminder(id(0), at);
        // Completing a repeating task does not leave it completed. It reopens with its reminder
        // moved one day ahead and rearmed, and the completion still earns a point.
        bridge.toggleComplete(id(0));

        JSONObject task = state(tab).getJSONArray("tasks").getJSONObject(0);
        assertFalse(task.getBoolean("completed"));
        assertEquals("diaria", task.getString("repeat"));
        assertEquals("", task.getString("repeatDays"));
        // The expected time is the old reminder plus 24 hours, and the assertion allows an hour
        // either way.
        assertEquals(at + 24 * HOUR, task.getLong("reminderAt"), HOUR);
        assertEquals(task.getLong("reminderAt"), TabScreen.alarm(ACTION).triggerAtTime);
        assertEquals(1, state(tab).getJSONObject("progress").getInt("points"));

        // Cancels the armed alarm through the PendingIntent that AppUtils builds for the task, so
        // only the boot broadcast below can arm it again.
        app.getSystemService(AlarmManager.class).cancel(AppUtils.taskAlarm(app, id(0), null));
        assertNull(TabScreen.alarm(ACTION));
        // A BOOT_COMPLETED intent sent straight to the receiver rearms the reminder from the
        // stored tasks.
        new TareaAlarmaReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNotNull(TabScreen.alarm(ACTION));
    }

    @Test
    public void refusals() throws Exception {
        TodoFragment tab = TabScreen.find(TabScreen.open("todo"), TodoFragment.class);
        TodoBridge bridge = (TodoBridge) shadowOf(tab.webView).getJavascriptInterface("Android");
        // Tasks 0 to 4 go into quadrant 1 and task 5 into quadrant 2, so quadrant 1 holds five
        // open tasks.
        for (int i = 0; i < 6; i++) bridge.addTaskEn("Task " + i, i < 5 ? 1 : 2);

        // Nothing earned yet: no repeat, no reminder.
        bridge.setTaskRepeat(id(0), "diaria", "");
        assertEquals(tab.getString(R.string.todo_repetir_bloqueado), ShadowToast.getTextOfLatestToast());
        bridge.setTaskReminder(id(0), System.currentTimeMillis() + HOUR);
        assertEquals(tab.getString(R.string.todo_aviso_bloqueado), ShadowToast.getTextOfLatestToast());
        // One earned: one reminder, none in the past.
        tab.requireContext().getSharedPreferences("uso_prefs", 0).edit().putInt("recordatorios_ganados", 1).apply();
        // A reminder time in the past is refused with its own toast, even when a reminder has been
        // earned.
        bridge.setTaskReminder(id(0), System.currentTimeMillis() - HOUR);
        assertEquals(tab.getString(R.string.todo_aviso_pasado), ShadowToast.getTextOfLatestToast());
        bridge.setTaskReminder(id(0), System.currentTimeMillis() + HOUR);
        // With one earned, the first future reminder (task 0) is accepted and a second one, on
        // another task, is refused with the limit toast.
        bridge.setTaskReminder(id(1), System.currentTimeMillis() + HOUR);
        assertEquals(tab.getString(R.string.todo_aviso_limite), ShadowToast.getTextOfLatestToast());
        // Five open tasks fill quadrant 1.
        bridge.setTaskQuadrant(id(5), 1);
        assertEquals(tab.getString(R.string.todo_q1_limit), ShadowToast.getTextOfLatestToast());

        // None of the refusals changed storage: task 0 has no repeat, task 1 no reminder, and task
        // 5 is still in quadrant 2.
        ArrayList<TodoTask> tasks = AppHelpers.loadTasks(tab.requireContext());
        assertEquals("", tasks.get(0).repeat);
        assertEquals(0L, tasks.get(1).reminderAt);
        assertEquals(2, tasks.get(5).quadrant);
    }

    @Test
    public void nextOccurrenceAndStreak() {
        Calendar wednesday = Calendar.getInstance();
        wednesday.set(2025, Calendar.JANUARY, 29, 9, 0, 0);
        long from = wednesday.getTimeInMillis();
        long day = 24 * HOUR;
        TodoTask task = new TodoTask("t", "x", false, 0, 0, 1, from, "semanal", "2, 6", 0);
        // With weekly days "2, 6" (the space is tolerated) the next occurrence is two days later,
        // a Friday; with "2" alone it is five days later, a Monday. This matches Calendar's
        // DAY_OF_WEEK, where 2 is Monday and 6 is Friday.
        assertEquals(from + 2 * day, AppHelpers.nextOccurrence(task, from));
        task.repeatDays = "2";
        assertEquals(from + 5 * day, AppHelpers.nextOccurrence(task, from));
        task.repeatDays = "";
        // An empty day list falls back to one week.
        assertEquals(from + 7 * day, AppHelpers.nextOccurrence(task, from));
        task.repeat = "mensual"; // to February 28
        // The monthly step lands 30 days later, on the last day of the shorter following month.
        assertEquals(from + 30 * day, AppHelpers.nextOccurrence(task, from));
        task.repeat = " No ";
        // An unknown repeat value, here the padded " No ", yields 0, meaning there is no next
        // occurrence.
        assertEquals(0L, AppHelpers.nextOccurrence(task, from));

        // Completed yesterday (twice, once a repeat) and the day before; nothing yet today.
        Application app = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        ArrayList<TodoTask> tasks = new ArrayList<>();
        // Three completed tasks: one yesterday, one two days ago and one four days ago, with none
        // three days ago or today.
        tasks.add(new TodoTask("a", "a", true, 0, now - day, 1, 0, "", "", 0));
        tasks.add(new TodoTask("b", "b", true, 0, now - 2 * day, 1, 0, "", "", 1));
        tasks.add(new TodoTask("c", "c", true, 0, now - 4 * day, 1, 0, "", "", 2));
        AppHelpers.saveTasks(app, tasks);
        // Counts one repeat completion under yesterday's formatted date key, on top of the stored
        // task completed yesterday.
        AppHelpers.todoPrefs(app).edit().putInt("repetidas_" + AppHelpers.formatDate(now - day), 1).apply();
        o_2 stats = AppHelpers.computeStreakStats(app);
        // For this history the test expects 4, 2 and 0 from the three fields.
        assertEquals(4, stats.a);
        assertEquals(2, stats.b);
        assertEquals(0, stats.c);
    }
}
