/*
 * Robolectric tests of the water tab and its reminder alarm. The page calls JsBridge methods to
 * save a profile and log drinks, and the fragment pushes the resulting state back through a
 * refrescaEstado script. AguaAlarmaReceiver handles the alarm action: it posts a reminder unless
 * the day's goal is met, and it arms the next alarm. A boot broadcast re-arms the alarm, or leaves
 * none when the "on_agua" reminder switch is off. WaterUtils holds the goal formula and the
 * reminder schedule, both expressed in millilitres and in minutes after midnight.
 */
package hydration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;

import app.push.PushManager;
import belnolix.com.myradio.agua.AguaAlarmaReceiver;
import app.util.TabScreen;

import java.util.Arrays;
import java.util.Calendar;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/** The water tab (page agua, bridge JsBridge) and its reminder. */
@RunWith(RobolectricTestRunner.class)
public class WaterFragmentTest {

    /**
     * The action of the reminder alarm's intent; TabScreen.alarm finds the scheduled alarm by this
     * action and returns null when none is set.
     */
    private static final String ACTION = "belnolix.com.myradio.AGUA_AVISO";

    @Test
    public void profileAndDrinksAreStoredPushedAndRemindedOf() throws Exception {
        WaterFragment tab = TabScreen.find(TabScreen.open("agua"), WaterFragment.class);
        assertEquals("file:///android_asset/agua/index.html", shadowOf(tab.webView).getLastLoadedUrl());
        JsBridge bridge = (JsBridge) shadowOf(tab.webView).getJavascriptInterface("Android");

        // Profile JSON as the page sends it; 70 kg with 45 min of exercise and 75 min of talking
        // gives the 3450 ml goal checked below.
        bridge.guardaPerfil("{\"nombre\":\"Leo\",\"peso\":70,\"ejercicio\":45,\"hablar\":75}");
        bridge.eligeVaso(500);
        bridge.bebe(500);
        bridge.bebe(300);
        // Undo removes only the last drink, so 500 + 300 becomes 500 ml in one take.
        bridge.deshaz();
        JSONObject state = new JSONObject(TabScreen.pushed(tab.webView, "refrescaEstado"));
        assertEquals(3450, state.getInt("meta"));
        assertEquals(500, state.getInt("bebido"));
        assertEquals(1, state.getInt("tomas"));
        assertEquals(500, state.getInt("vaso"));

        // The reminder: armed for the next time, it notifies and opens the tab, and arms the next.
        ScheduledAlarm alarm = TabScreen.alarm(ACTION);
        // The reminder is scheduled for a time after now.
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class)).fireAlarm(alarm);
        TabScreen.lastScript(tab.webView);
        // The fired alarm posts a notification on the "agua_avisos" channel that opens the "agua"
        // tab.
        assertEquals("agua", TabScreen.openTab(TabScreen.notification("agua_avisos")));
        // The inbox entry id joins "agua", today's date and a 500 ml amount.
        assertEquals("agua:" + WaterUtils.today() + ":500", PushManager.loadInbox(tab.requireContext()).get(0).id);
        // After firing, the receiver has armed the next reminder.
        assertNotNull(TabScreen.alarm(ACTION));
    }

    @Test
    public void aMetGoalIsNotRemindedOfAndTheSwitchTurnsTheReminderOff() {
        Application app = RuntimeEnvironment.getApplication();
        // A 70 kg profile with no extras, whose goal is the 2640 ml base; the last two numbers are
        // the waking and sleeping minutes, 7:00 and 23:00.
        WaterUtils.saveProfile(app, "", 70, "x", false, false, false, false, 0, 0, "no", 420, 1380);
        // 2700 ml logged for today is at least the 2640 ml goal, so the goal counts as met.
        WaterUtils.getPrefs(app).edit().putInt("dia_" + WaterUtils.today(), 2700).apply();

        new AguaAlarmaReceiver().onReceive(app, new Intent(ACTION));
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).size());
        // Goal met: tomorrow's first reminder, 30 min after waking.
        Calendar when = Calendar.getInstance();
        when.setTimeInMillis(TabScreen.alarm(ACTION).triggerAtTime);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), when.get(Calendar.DAY_OF_YEAR));
        // Tomorrow's first reminder is 30 minutes after waking: 420 + 30 = 450, that is 7:30.
        assertEquals(450, when.get(Calendar.HOUR_OF_DAY) * 60 + when.get(Calendar.MINUTE));

        app.getSharedPreferences("reminder_prefs", 0).edit().putBoolean("on_agua", false).apply();
        // With "on_agua" false, the boot broadcast leaves no alarm scheduled.
        new AguaAlarmaReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(TabScreen.alarm(ACTION));
    }

    @Test
    public void goalAndReminderTimes() {
        // 70 kg: 2640 base, 315 for 45 min of exercise, 500 for 75 min of talking.
        assertEquals(3450, WaterUtils.calculateGoal(70, false, false, false, false, 45, 75, "no"));
        assertEquals(3450 + 1000 + 1000, WaterUtils.calculateGoal(70, true, true, true, true, 45, 75, "lactancia"));
        // The result has a floor: 5 kg still gives 1700 ml.
        assertEquals(1700, WaterUtils.calculateGoal(5, false, false, false, false, 0, 0, "no"));
        // The result has a cap: the largest inputs give 6000 ml.
        assertEquals(6000, WaterUtils.calculateGoal(250, true, true, true, true, 600, 600, "embarazo"));

        Application app = RuntimeEnvironment.getApplication();
        // Two thirds of 2000 ml in 250 ml cups before 15:00, the rest until two hours before sleep.
        WaterUtils.getPrefs(app).edit().putInt("meta", 2000).apply();
        // Eight 250 ml cups make 2000 ml: six at 90-minute steps from 7:30 up to 15:00 (900), then
        // two at 120-minute steps up to 19:00 (1140).
        assertEquals(Arrays.asList(450, 540, 630, 720, 810, 900, 1020, 1140), WaterUtils.getReminderTimes(app));
        // nextReminder returns the first scheduled time after the given minute, and -1 once the
        // last one has passed.
        assertEquals(900, WaterUtils.nextReminder(app, 810));
        assertEquals(-1, WaterUtils.nextReminder(app, 1140));
    }
}
