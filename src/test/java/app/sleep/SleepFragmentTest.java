/*
 * Drives the sleep tab through its JavaScript bridge under Robolectric. Each test opens the sueno
 * page and calls bridge methods as the page would. It then reads the state object the tab pushes
 * back through refrescaEstado, the alarms armed with AlarmManager, and the notifications those
 * alarms post. Every alarm action is ACTION plus a suffix, and TabScreen.alarm finds an alarm by
 * that full action. The first test also covers rearming after boot, the second the nap alarm and
 * its cancel, and the third the figures computed from logged nights.
 */
package app.sleep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import app.push.PushManager;
import app.util.TabScreen;

import belnolix.com.myradio.sueno.SuenoAlarmaReceiver;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/** The sleep tab (page sueno, bridge SleepBridge) and its reminders. */
@RunWith(RobolectricTestRunner.class)
public class SleepFragmentTest {

    /**
     * Prefix of every alarm action; a suffix such as ATARDECER, CAFE, MANANA or SIESTA picks one
     * alarm.
     */
    private static final String ACTION = "belnolix.com.myradio.SUENO_";

    @Test
    public void profileIsStoredPushedToThePageAndArmsTheReminders() throws Exception {
        SleepFragment tab = TabScreen.find(TabScreen.open("sueno"), SleepFragment.class);
        assertEquals("file:///android_asset/sueno/index.html", shadowOf(tab.webView).getLastLoadedUrl());
        SleepBridge bridge = (SleepBridge) shadowOf(tab.webView).getJavascriptInterface("Android");

        // Times are minutes since midnight: despertar 420 is 07:00 and cafe 900 is 15:00.
        bridge.guardaPerfil("{\"nombre\":\"Ana\",\"despertar\":420,\"latencia\":15,\"ciclos\":5,\"cafe\":900}");

        JSONObject state = new JSONObject(TabScreen.pushed(tab.webView, "refrescaEstado"));
        assertTrue(state.getBoolean("hayPerfil"));
        assertEquals("Ana", state.getString("nombre"));
        // 1395 (23:15) equals 420 minus five 90-minute cycles minus the 15 of latencia, plus 1440
        // to wrap past midnight: 420 − 450 − 15 = −45, and −45 + 1440 = 1395.
        assertEquals(1395, state.getInt("acostarse"));
        assertTrue(state.getBoolean("avisos"));
        // Evening 90 min before bedtime (21:45), coffee at 15:00, morning at 07:00, each at its
        // next occurrence within a day.
        int[][] armed = {{21, 45}, {15, 0}, {7, 0}};
        String[] names = {"ATARDECER", "CAFE", "MANANA"};
        for (int i = 0; i < 3; i++) {
            ScheduledAlarm alarm = TabScreen.alarm(ACTION + names[i]);
            // Each alarm's wall-clock time is compared as minutes of the day (21:45 is 1305), and
            // it must fall within the next 24 hours.
            Calendar when = Calendar.getInstance();
            when.setTimeInMillis(alarm.triggerAtTime);
            assertEquals(names[i], armed[i][0] * 60 + armed[i][1], when.get(Calendar.HOUR_OF_DAY) * 60 + when.get(Calendar.MINUTE));
            long ahead = alarm.triggerAtTime - System.currentTimeMillis();
            assertTrue(names[i], ahead > 0 && ahead <= 24 * 3600_000L);
        }

        // The reminder fires: a notification opening the sleep tab, an inbox item, and the next
        // evening armed again.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class))
                .fireAlarm(TabScreen.alarm(ACTION + "ATARDECER"));
        TabScreen.lastScript(tab.webView);
        Notification shown = TabScreen.notification("sueno_avisos");
        assertEquals("sueno", TabScreen.openTab(shown));
        // The fired reminder adds an inbox entry whose id begins with this prefix; the entry at
        // index 0 is the one checked.
        assertTrue(PushManager.loadInbox(RuntimeEnvironment.getApplication()).get(0).id.startsWith("sueno:90321:"));
        // The evening alarm is found again after firing, so it has been armed for its next
        // occurrence.
        assertNotNull(TabScreen.alarm(ACTION + "ATARDECER"));

        // After a reboot the receiver arms them again.
        Application app = RuntimeEnvironment.getApplication();
        // Cancelling needs a PendingIntent equal to the armed one, so the action and the request
        // code 90312 passed here must match those used when arming. The null check right after
        // confirms they matched.
        app.getSystemService(AlarmManager.class).cancel(SleepStore.buildAlarmIntent(app, ACTION + "MANANA", 90312, 0));
        assertNull(TabScreen.alarm(ACTION + "MANANA"));
        // A BOOT_COMPLETED broadcast to the receiver arms the morning alarm again.
        new SuenoAlarmaReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNotNull(TabScreen.alarm(ACTION + "MANANA"));
    }

    @Test
    public void napArmsItsAlarmThatRingsOnTheAlarmChannel() throws Exception {
        SleepFragment tab = TabScreen.find(TabScreen.open("sueno"), SleepFragment.class);
        SleepBridge bridge = (SleepBridge) shadowOf(tab.webView).getJavascriptInterface("Android");

        // Starts a 20-minute nap. The pushed siesta value is the time left in milliseconds, just
        // under 20 minutes because time passes before the push.
        bridge.empiezaSiesta(20);
        long left = new JSONObject(TabScreen.pushed(tab.webView, "refrescaEstado")).getLong("siesta");
        assertTrue(left > 19 * 60_000L && left <= 20 * 60_000L);
        ScheduledAlarm nap = TabScreen.alarm(ACTION + "SIESTA");
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class)).fireAlarm(nap);
        TabScreen.lastScript(tab.webView);

        // The nap alarm posts on its own channel, opens the sueno tab, and resets siesta_fin to 0.
        Notification ring = TabScreen.notification("sueno_siesta_alarma");
        assertEquals("sueno", TabScreen.openTab(ring));
        assertEquals(0, SleepStore.getPrefs(tab.requireContext()).getLong("siesta_fin", 0));

        bridge.empiezaSiesta(20);
        // Cancelling a running nap takes its alarm away.
        bridge.cancelaSiesta();
        assertNull(TabScreen.alarm(ACTION + "SIESTA"));
    }

    @Test
    public void nightsLoggedFromThePageMakeTheStreakDebtAndMonth() throws Exception {
        SleepFragment tab = TabScreen.find(TabScreen.open("sueno"), SleepFragment.class);
        SleepBridge bridge = (SleepBridge) shadowOf(tab.webView).getJavascriptInterface("Android");
        SimpleDateFormat key = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar day = Calendar.getInstance();

        // Today is not logged yet. Yesterday: 23:00 to 07:00 across midnight, 465 min asleep
        // (goal 450, met); the day before: 00:30 to 06:00, 315 (short, 135 of debt); the day
        // before that: met, but the short night has ended the streak.
        day.add(Calendar.DAY_OF_MONTH, -1);
        String yesterday = key.format(day.getTime());
        // 1380 to 420 crosses midnight: 23:00 to 07:00 is 480 minutes in bed, and minus the 15 of
        // latency gives 465 asleep.
        bridge.apuntaNoche(yesterday, 1380, 420, 15, 0);
        day.add(Calendar.DAY_OF_MONTH, -1);
        // 30 to 360 is 330 in bed and 315 asleep, which is 135 under the 450 goal.
        bridge.apuntaNoche(key.format(day.getTime()), 30, 360, 15, 0);
        day.add(Calendar.DAY_OF_MONTH, -1);
        bridge.apuntaNoche(key.format(day.getTime()), 1380, 420, 15, 0);

        JSONObject state = new JSONObject(TabScreen.pushed(tab.webView, "refrescaEstado"));
        assertEquals(1, state.getInt("racha"));
        // The debt equals the short night's 135 minutes; the other two nights' 15 extra minutes
        // are not taken off it.
        assertEquals(135, state.getInt("deuda"));
        assertEquals("ciclo", state.getString("consejo"));
        assertEquals(yesterday, state.getString("ultimaFecha"));
        // 465 asleep out of 480 in bed is 96.9 percent, rounded to 97.
        assertEquals(97, state.getInt("ultimaEficiencia"));

        // Moving forward two days returns to yesterday. Its year and Calendar's zero-based month
        // are passed to mes as they are.
        day.add(Calendar.DAY_OF_MONTH, 2);
        JSONArray month = new JSONArray(bridge.mes(day.get(Calendar.YEAR), day.get(Calendar.MONTH)));
        // The last entry in that month's array is yesterday's night, the latest one logged.
        JSONObject night = month.getJSONObject(month.length() - 1);
        assertEquals(yesterday, night.getString("fecha"));
        assertEquals(480, night.getInt("cama"));
        assertEquals(465, night.getInt("dormido"));
        assertEquals(450, night.getInt("meta"));
    }
}
