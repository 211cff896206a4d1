/*
 * Checks the sleep timer from the player panel. The sleep button opens SleepTimerSheet, and a
 * duration button arms an RTC alarm through SleepTimerScheduler, which saves the alarm time in its
 * preferences. The alarm's PendingIntent starts PauseMusicService, which stops the radio, clears
 * the saved time, and requests a STOP_ALL start. Robolectric records started services without
 * running them, so the test fires the alarm and builds PauseMusicService itself.
 * SleepTimerScheduler keeps instances in a static collection, so each test clears it before
 * starting the app.
 */
package app.sleeptimer;

import static belnolix.com.myradio.MainScreen.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import app.ads.AppSettings;
import belnolix.com.myradio.MainActivity;
import belnolix.com.myradio.MainScreen;
import belnolix.com.myradio.audios.AudioPlayerService;
import belnolix.com.myradio.sleeptimer.PauseMusicService;

/** The sleep timer: the player's sheet arms an alarm; when it goes off, what plays stops. */
@RunWith(RobolectricTestRunner.class)
public class SleepTimerTest {

    @Test
    public void theSheetArmsAnAlarmThatStopsTheRadioAndTheMixerWhenItGoesOff() throws Exception {
        SleepTimerScheduler.instances.clear(); // the last test's application
        MainActivity activity = MainScreen.start();
        Application app = activity.getApplication();
        // Marks the radio as playing, so the stop has a flag to clear.
        AppSettings.sharingEnabled = true;
        Robolectric.buildService(AudioPlayerService.class).create();

        activity.sleepButton.performClick();
        idle();
        SleepTimerSheet sheet = (SleepTimerSheet) activity.getSupportFragmentManager().findFragmentByTag("sleep_timer");
        // Taken before the tap, so the trigger must be this time plus 30 minutes, with 5 seconds
        // of slack for the click's own time.
        long before = System.currentTimeMillis();
        sheet.getDialog().findViewById(R.id.sleep_30).performClick();
        idle();

        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // RTC counts wall-clock time and does not wake the device.
        assertEquals(AlarmManager.RTC, alarm.getType());
        assertTrue(Math.abs(alarm.getTriggerAtMs() - before - 30 * 60_000L) < 5_000);
        assertEquals("The radio stops in 30 minutes", ShadowToast.getTextOfLatestToast());
        // While the timer is armed, the scheduler's preferences hold the scheduled time.
        assertTrue(SleepTimerScheduler.getInstance(app).preferences.contains(SleepTimerScheduler.scheduledTimeKey));

        // Sending the PendingIntent is the alarm going off. It only records a start of
        // PauseMusicService, which the test then builds with that intent.
        alarm.operation.send();
        idle();
        Intent pause = shadowOf(app).getNextStartedService();
        assertEquals(PauseMusicService.class.getName(), pause.getComponent().getClassName());
        Robolectric.buildService(PauseMusicService.class, pause).create().startCommand(0, 1);
        idle();

        assertFalse(AppSettings.sharingEnabled);
        assertEquals(R.drawable.ic_play_arrow, shadowOf(activity.playPauseButton.getDrawable()).getCreatedFromResId());
        List<String> actions = new ArrayList<>();
        // Drains the remaining recorded starts to find the STOP_ALL request among them.
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) actions.add(next.getAction());
        assertTrue(actions.toString(), actions.contains("belnolix.audio.STOP_ALL"));
        assertFalse(SleepTimerScheduler.getInstance(app).preferences.contains(SleepTimerScheduler.scheduledTimeKey));
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        assertNotNull(shadowOf(audio).getLastAudioFocusRequest());
    }

    @Test
    public void cancellingTheTimerTakesBackItsAlarm() throws Exception {
        SleepTimerScheduler.instances.clear();
        MainActivity activity = MainScreen.start();
        activity.sleepButton.performClick();
        idle();
        ((SleepTimerSheet) activity.getSupportFragmentManager().findFragmentByTag("sleep_timer"))
                .getDialog().findViewById(R.id.sleep_90).performClick();
        idle();
        // sleep_90 has armed a timer, so the reopened sheet enables its cancel button.
        activity.sleepButton.performClick();
        idle();
        SleepTimerSheet again = (SleepTimerSheet) activity.getSupportFragmentManager().findFragmentByTag("sleep_timer");
        assertTrue(again.getDialog().findViewById(R.id.sleep_cancel).isEnabled());

        // Cancel takes the pending alarm away, leaving none scheduled, and shows the off toast.
        again.getDialog().findViewById(R.id.sleep_cancel).performClick();
        idle();
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        assertEquals(null, shadowOf(alarms).getNextScheduledAlarm());
        assertEquals("Sleep timer off", ShadowToast.getTextOfLatestToast());
    }
}
