/*
 * Exercises AdLoader.showInterstitial, which runs a page action and uses a running count to decide
 * whether an interstitial comes first. It also checks the banner containers of the main and web
 * view screens. main loads the sample config with tabOrder home and builds the MainActivity that
 * the counting gate needs. No ad is loaded here, so HomeFragment.interstitialAd stays null unless
 * a test sets its own. The count that each call returns must be passed into the next call.
 */
package app.myradio.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import android.os.Looper;

import app.ads.AppSettings;
import app.ads.SampleConfig;
import app.ui.HomeFragment;
import belnolix.com.myradio.MainActivity;
import belnolix.com.myradio.WebViewActivity;
import session.AdSession;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.internal.ads.tm;
import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ads on the stand-ins (no fill): the interstitial gate of the pages' actions, the banners. */
@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {
    /**
     * Counts the runs of the gated action; JUnit builds a new instance per test method, so each
     * test starts from zero.
     */
    private final AtomicInteger runs = new AtomicInteger();
    private final Runnable action = runs::incrementAndGet;

    private MainActivity main() {
        SampleConfig.use(RuntimeEnvironment.getApplication(), SampleConfig.sampleWith("tabOrder", "home"));
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void everyNthActionGoesThroughTheAbsentAdAndStillRuns() {
        MainActivity main = main();
        int count = 1;
        // Trace with interval 3: 1 becomes 2, then 2 becomes 3; at 3 it is the ad's turn, no ad is
        // found, the action runs anyway and the count resets to 1.
        count = AdLoader.showInterstitial(main, count, 3, action);
        count = AdLoader.showInterstitial(main, count, 3, action);
        assertEquals(3, count);
        count = AdLoader.showInterstitial(main, count, 3, action);
        assertEquals("the count starts again after the ad's turn", 1, count);
        assertEquals(3, runs.get());
        assertNull("no fill", HomeFragment.interstitialAd);
    }

    /** An interstitial that has loaded, as a test's own: shown, it is closed at once. */
    static final class ClosedAtOnce extends tm {
        /**
         * Kept from setFullScreenContentCallback so that show can call it back at once.
         */
        FullScreenContentCallback callback;

        @Override public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.callback = callback; }

        /**
         * Reporting shown and then dismissed straight away drives AdLoader's dismiss path without
         * a real ad.
         */
        @Override public void show(Activity activity) {
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }

    @Test
    public void aLoadedInterstitialComesFirstAndTheActionRunsWhenItCloses() {
        MainActivity main = main();
        // interstitialCount is static and may already have grown in earlier tests, so the check is
        // relative to this value.
        int shown = AdSession.interstitialCount;
        HomeFragment.interstitialAd = new ClosedAtOnce();
        // Count 2 at interval 2 is the ad's turn: the count resets to 1, the action waits for the
        // ad to close, and the banner container is hidden meanwhile.
        assertEquals(1, AdLoader.showInterstitial(main, 2, 2, action));
        assertEquals(0, runs.get());
        assertEquals(View.GONE, main.adContainer.getVisibility());

        // Although the ad closed at once, the action and the banner's return happen only after 300
        // ms of main looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1, runs.get());
        assertEquals(shown + 1, AdSession.interstitialCount);
        assertEquals(View.VISIBLE, main.adContainer.getVisibility());
        // The used ad is cleared once it has been shown.
        assertNull(HomeFragment.interstitialAd);
    }

    @Test
    public void withInterstitialsOffOrOutsideTheMainScreenActionsRunUncounted() {
        MainActivity main = main();
        // An interval of 0 turns interstitials off: the action runs and the count comes back
        // unchanged.
        assertEquals(5, AdLoader.showInterstitial(main, 5, 0, action));
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        // A plain Activity is not the main screen, so the action runs uncounted.
        assertEquals(5, AdLoader.showInterstitial(other, 5, 3, action));
        // With showNotifications false the gate is bypassed as well; all three calls ran their
        // action.
        AppSettings.showNotifications = false;
        assertEquals(5, AdLoader.showInterstitial(main, 5, 3, action));
        assertEquals(3, runs.get());
    }

    @Test
    public void theBannerSitsInItsContainerWhichHidesWhileASheetIsOpenOrWhenBannersAreOff() {
        MainActivity main = main();
        ViewGroup banner = main.findViewById(R.id.adView);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        // Opening a sheet hides the banner, and updateSplash(false) shows it again.
        main.setSheetShown(true);
        assertEquals(View.GONE, banner.getVisibility());
        main.updateSplash(false);
        assertEquals(View.VISIBLE, banner.getVisibility());

        // With showIntro false, a newly built WebViewActivity starts with its ad container gone.
        AppSettings.showIntro = false;
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        assertEquals(View.GONE, page.findViewById(R.id.webview_ad_container).getVisibility());
    }
}
