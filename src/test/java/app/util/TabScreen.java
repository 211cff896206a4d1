package app.util;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import app.ads.AppSettings;
import app.ads.RemoteConfigLoader;
import app.ads.SampleConfig;

import belnolix.com.myradio.ContentServer;
import belnolix.com.myradio.MainActivity;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/**
 * For the tests of the tabs: the main screen as a reminder's notification opens it (extra
 * open_tab), with the sample config (stubs/server/data/maestro.xml) as its stored copy and only
 * the given section in its tab order.
 */
public final class TabScreen {

    private TabScreen() {
    }

    public static MainActivity open(String key) throws Exception {
        ContentServer.start();
        Application app = RuntimeEnvironment.getApplication();
        String xml = SampleConfig.sample();
        app.getSharedPreferences("remote_config", 0).edit().putString("xml", xml).commit();
        RemoteConfigLoader.loadPreferences(app);
        AppSettings.tabOrder = key;
        Intent intent = new Intent(app, MainActivity.class).putExtra("open_tab", key);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The first frames and short timers run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /** The tab's fragment of that type. */
    public static <T extends Fragment> T find(MainActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The last script the app ran on the page. */
    public static String lastScript(WebView page) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(page).getLastEvaluatedJavascript();
    }

    /** The argument of the last call of window.function that the app ran on the page. */
    public static String pushed(WebView page, String function) {
        String script = lastScript(page);
        String call = "window." + function + "(";
        assertTrue(script, script != null && script.contains(call));
        return script.substring(script.indexOf(call) + call.length(), script.lastIndexOf(')'));
    }

    /** The alarm armed with that action, or null. */
    public static ScheduledAlarm alarm(String action) {
        AlarmManager alarms = RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
        for (ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            if (alarm.operation != null && action.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) return alarm;
        }
        return null;
    }

    /** The notification posted on that channel, or null. */
    public static Notification notification(String channel) {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            if (channel.equals(notification.getChannelId())) return notification;
        }
        return null;
    }

    /** The tab that a tap on the notification opens. */
    public static String openTab(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("open_tab");
    }

    /** The last share that the app started (a chooser's intent unwrapped), or null. */
    public static Intent shared() {
        Intent found = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_CHOOSER.equals(next.getAction())) next = next.getParcelableExtra(Intent.EXTRA_INTENT);
            if (Intent.ACTION_SEND.equals(next.getAction())) found = next;
        }
        return found;
    }
}
