/*
 * Starts the main activity through MainScreen, opens the frequencies tab and calls the methods of
 * the page's JavaScript bridge straight from Java, checking each effect on the activity once
 * idle() has run the queued work. The steps build on one another: the radio is stopped, then
 * landscape and fullscreen are asked for, then leaving the tab must undo them, so each later check
 * depends on the state left by the earlier ones.
 */
package radio.fragment;

import static belnolix.com.myradio.MainScreen.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.content.Intent;
import android.view.View;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import app.ads.AppSettings;
import belnolix.com.myradio.MainActivity;
import belnolix.com.myradio.MainScreen;
import belnolix.com.myradio.services.Notification_Service_class;

/** The frequencies tab: its tone page and the bridge through which the page drives the app. */
@RunWith(RobolectricTestRunner.class)
public class RadioFragmentTest {

    @Test
    public void thePageStopsTheRadioAndTurnsTheScreenThroughItsBridge() throws Exception {
        MainActivity activity = MainScreen.start();
        RadioFragment tab = MainScreen.tab(activity, "frecuencias");
        ShadowWebView web = shadowOf(tab.webView);
        assertEquals("file:///android_asset/frecuencias/index.html", web.getLastLoadedUrl());
        // The page reaches this object by the name Android, so the bridge is looked up under that
        // name; the cast fails if an object of another type was registered.
        RadioJsBridge bridge = (RadioJsBridge) web.getJavascriptInterface("Android");
        assertEquals("{\"lang\":\"en\"}", bridge.freqConfig());

        // sharingEnabled is shared static state, so it is set to true first; only then does the
        // false check below prove that callaLaRadio cleared it.
        AppSettings.sharingEnabled = true;
        bridge.callaLaRadio();
        idle();
        assertFalse(AppSettings.sharingEnabled);
        // Stopping the radio also starts the notification service, matched here by the class name
        // of the next service started on the application.
        Intent notice = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(Notification_Service_class.class.getName(), notice.getComponent().getClassName());

        bridge.setLandscape(true);
        // Effects are checked only after idle(), so these checks hold whether the bridge acts at
        // once or posts its work.
        idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(View.GONE, activity.findViewById(R.id.toolbar).getVisibility());
        // Fullscreen adds to landscape: the toolbar is already gone, and this call also hides the
        // tabs and the ad view.
        bridge.setFullscreen(true);
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.tabs).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());

        // Leaving the tab gives the screen back.
        MainScreen.tab(activity, "home");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tabs).getVisibility());
        // Off screen beside the tab shown, the page's request leaves the screen free.
        MainScreen.tab(activity, "musica432");
        bridge.setLandscape(true);
        idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
    }
}
