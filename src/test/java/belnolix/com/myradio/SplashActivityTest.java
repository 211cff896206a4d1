/*
 * Robolectric tests that follow the app from SplashActivity to MainActivity. On a first launch,
 * the splash fetches the XML config from the local content server and stores it under
 * "remote_config". It then starts MainActivity without asking for an app-open ad. If the server
 * cannot be reached, MainActivity still opens, but the read flag stays unset. Later launches
 * either ask the app's adsManager for an ad or, in "Regreso" mode, wait for a delayed watchdog.
 * The last test runs the application's onCreate again to check that a stored config and theme mode
 * come back.
 */
package belnolix.com.myradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;

import app.ads.AppSettings;
import app.ads.SampleConfig;
import app.listeners.AppOpenManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the splash loads the config on the first launch and hands on to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Cast to MyApplication so the tests can read its adsManager field and call its onCreate
     * again.
     */
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    @Test
    public void firstLaunchLoadsTheConfigThenOpensMainWithoutAnAd() throws Exception {
        // The first launch fetches its config from this local server; the assertion on baseUrl
        // below shows the stored config points back at port 8765.
        ContentServer.start();
        // Cleared first, so the baseUrl check can only pass if the fetched config set it.
        AppSettings.baseUrl = "";
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // MainActivity only starts after the fetch, so the test polls for the started intent
        // rather than reading it once.
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        SharedPreferences config = app.getSharedPreferences("remote_config", 0);
        // "ya_leido" marks the config as read; the next test shows it stays absent when the fetch
        // fails.
        assertTrue(config.getBoolean("ya_leido", false));
        assertEquals(SampleConfig.sample(), config.getString("xml", null));
        assertEquals("http://localhost:8765/web/privacy.html", AppSettings.baseUrl);
        // A null loadCallback means no app-open ad was requested.
        assertNull("no app-open ad on the first launch", app.adsManager.loadCallback);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void anUnreachableServerOnTheFirstLaunchStillOpensMainAndIsTriedAgainNextTime() throws Exception {
        // Nothing listens on port 1 here, so the config fetch fails.
        AppSettings.configUrl = "http://localhost:1/maestro.xml";
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // With the flag still missing, the next launch fetches the config again.
        assertFalse(app.getSharedPreferences("remote_config", 0).contains("ya_leido"));
    }

    @Test
    public void laterLaunchAsksForAnAdAndWithNoFillGoesStraightOn() throws Exception {
        // Marking the first launch as done puts the splash on the ad path.
        app.getSharedPreferences("app_state", 0).edit().putBoolean("first_launch_done", true).commit();
        SampleConfig.use(app, SampleConfig.sample());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs the work the splash posted to the main looper, including the ad request and its
        // outcome.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        AppOpenManager manager = app.adsManager;
        // The callback shows an ad was requested; with no ad returned and the splash timeout off,
        // the splash went straight on.
        assertNotNull(manager.loadCallback);
        assertNull(manager.appOpenAd);
        assertFalse(manager.splashTimeoutActive);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void inReturnModeNoAdIsAskedAndTheWatchdogOpensMain() {
        // In "Regreso" mode the launch asks for no ad, and only a delayed watchdog moves on.
        SampleConfig.use(app, SampleConfig.sampleWith("showOnLaunchMode", "Regreso"));
        app.getSharedPreferences("app_state", 0).edit().putBoolean("first_launch_done", true).commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Idling runs only work that is already due, so nothing has started yet.
        assertNull(shadowOf(app).getNextStartedActivity());

        // Moving the looper clock 5.5 s lets the delayed watchdog run and start MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(app.adsManager.loadCallback);
    }

    @Test
    public void theNextStartBringsBackTheStoredConfigAndTheDarkMode() {
        app.getSharedPreferences("remote_config", 0).edit()
                .putString("xml", SampleConfig.sampleWith("baseUrl", "http://localhost:8765/p.html")).commit();
        // Mode 2 is the value of AppCompatDelegate.MODE_NIGHT_YES, which onCreate is expected to
        // apply.
        app.getSharedPreferences("theme_prefs", 0).edit().putInt("mode", 2).commit();
        AppSettings.baseUrl = "";
        try {
            // Running onCreate again makes the app reread the stored config and theme preferences.
            app.onCreate();
            assertEquals("http://localhost:8765/p.html", AppSettings.baseUrl);
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        } finally {
            // The default night mode is static, so it is set back for the tests that follow.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }

    /** Runs the main looper, without moving its clock, until an activity is started (10 s at most). */
    private Intent nextStarted() throws InterruptedException {
        // A one-element array lets the lambda hand back the intent it found.
        Intent[] next = new Intent[1];
        MainScreen.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }
}
