/*
 * Robolectric tests of MainActivity. Most tests install a sample config through SampleConfig.use,
 * build the activity, and check what it shows or stores in SharedPreferences. Work done on other
 * threads, such as station loading or the onboarding start, is awaited with MainScreen.waitFor,
 * which pumps the main looper. The tests share the application, its preference files and static
 * AppSettings fields, so each test sets the values it depends on before building the activity.
 */
package belnolix.com.myradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.ads.AppSettings;
import app.ads.SampleConfig;
import app.ui.SearchFragment;
import belnolix.com.myradio.onboarding.OnboardingActivity;
import belnolix.com.myradio.services.Services;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The main screen: its tabs from the config, open_tab, the onboarding on a first run, overlays. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Robolectric creates the application for each test; the cast requires the manifest to declare
     * MyApplication.
     */
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    @Test
    public void startShowsTheSectionsAndStationsOfTheConfig() throws Exception {
        // The order string mixes case, a space and a repeated piano. The expected keys below show
        // them lowercased, trimmed and deduplicated, with mimeta added at the end.
        SampleConfig.use(app, SampleConfig.sampleWith("tabOrder", "piano,Home, citas,web1,piano", "navStyle", "tabs"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(app.getSharedPreferences("app_state", 0).getBoolean("first_launch_done", false));
        assertEquals(Arrays.asList("piano", "home", "citas", "web1", "mimeta"), main.sectionAdapter.getKeys());
        assertEquals(5, main.tabLayout.getTabCount());
        assertEquals(main.sectionAdapter.getPageTitle(2), main.tabLayout.getTabAt(2).getText());
        assertEquals(View.VISIBLE, main.tabLayout.getVisibility());
        assertEquals("citas", main.navAdapter.items.get(2).key);
        assertEquals(main.sectionAdapter.getPageTitle(0), main.toolbarTitle.getText());
        // Stations load off the main thread from the content server; index 2 is the third of the
        // three.
        MainScreen.waitFor(() -> main.stationList.size() == 3);
        assertEquals("Test Tone 659", main.stationList.get(2).getStation_name());
    }

    @Test
    public void turningToASectionWithNewContentMarksItSeen() {
        SampleConfig.use(app, SampleConfig.sampleWith("tabOrder", "home,citas", "navStyle", "tabs"));
        android.content.SharedPreferences reminders = app.getSharedPreferences("reminder_prefs", 0);
        // This is committed before the build, because the activity reads the stored new_citas date
        // while building its tabs and decides the badge and hasNew from it.
        reminders.edit().putString("new_citas", "2025-01-02").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(main.tabLayout.getTabAt(1).getBadge());
        assertTrue(main.navAdapter.items.get(1).hasNew);
        assertEquals(View.VISIBLE, main.findViewById(R.id.search_icon).getVisibility());

        // Turning to page 1 is expected to copy the new date into seen_citas, drop the badge and
        // hasNew, and hide the search icon that page 0 showed.
        main.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2025-01-02", reminders.getString("seen_citas", ""));
        assertNull(main.tabLayout.getTabAt(1).getBadge());
        assertFalse(main.navAdapter.items.get(1).hasNew);
        assertEquals(View.GONE, main.findViewById(R.id.search_icon).getVisibility());
        assertEquals(main.sectionAdapter.getPageTitle(1), main.toolbarTitle.getText());
    }

    @Test
    public void aNewConfigFromTheServerRebuildsTheSectionsAndARecreatedScreenKeepsThem() throws Exception {
        // The bundled config lists home and citas, while the stored copy and AppSettings.tabOrder
        // list only home. The screen therefore starts with the single-section settings, and the
        // wait passes only after a rebuild adds a page.
        SampleConfig.use(app, SampleConfig.sampleWith("tabOrder", "home,citas"));
        app.getSharedPreferences("remote_config", 0).edit().putString("xml", SampleConfig.sampleWith("tabOrder", "home")).commit();
        AppSettings.tabOrder = "home";
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainScreen.waitFor(() -> controller.get().sectionAdapter.getCount() > 1);
        assertEquals(Arrays.asList("home", "citas", "mimeta"), controller.get().sectionAdapter.getKeys());

        controller.get().viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // recreate() destroys and rebuilds the activity; both the keys and the selected page 1
        // must survive it.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity again = controller.get();
        assertEquals(Arrays.asList("home", "citas", "mimeta"), again.sectionAdapter.getKeys());
        assertEquals(1, again.viewPager.getCurrentItem());
    }

    @Test
    public void openTabSelectsItsSectionAtTheStartAndLater() {
        SampleConfig.use(app, SampleConfig.sampleWith("tabOrder", "home,citas,piano"));
        // In home,citas,piano, the key piano sits at index 2.
        Intent intent = new Intent(app, MainActivity.class).putExtra("open_tab", "piano");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity main = controller.get();
        assertEquals(2, main.viewPager.getCurrentItem());

        // newIntent delivers onNewIntent to the same instance, so main stays valid for the checks.
        controller.newIntent(new Intent(app, MainActivity.class).putExtra("open_tab", "citas"));
        assertEquals(1, main.viewPager.getCurrentItem());
        controller.newIntent(new Intent(app, MainActivity.class).putExtra("open_tab", "agua"));
        assertEquals("a section not shown is not opened", 1, main.viewPager.getCurrentItem());
    }

    @Test
    public void firstRunOpensTheOnboardingOnceForEachNewGroupOfSections() throws Exception {
        SampleConfig.use(app, SampleConfig.sampleWith("tabOrder", "home,piano,citas"));
        Robolectric.buildActivity(MainActivity.class).setup();
        // The onboarding may be started after background work, so nextStarted waits for it instead
        // of reading the queue once.
        Intent onboarding = nextStarted();
        assertEquals(OnboardingActivity.class.getName(), onboarding.getComponent().getClassName());
        assertEquals(Arrays.asList("radio", "lectura", "personal", "instrumentos"), onboarding.getStringArrayListExtra("grupos"));
        assertEquals(Arrays.asList("home", "piano", "citas", "mimeta"), onboarding.getStringArrayListExtra("claves"));

        Robolectric.buildActivity(MainActivity.class).setup();
        // The looper is idled first, so a late start would be in the queue before the check for
        // none.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("every group was seen", shadowOf(app).getNextStartedActivity());

        // Adding ruleta brings in one group not seen before, and only that group (juegos) is
        // expected.
        SampleConfig.use(app, SampleConfig.sampleWith("tabOrder", "home,piano,citas,ruleta"));
        Robolectric.buildActivity(MainActivity.class).setup();
        List<String> groups = nextStarted().getStringArrayListExtra("grupos");
        assertEquals(Collections.singletonList("juegos"), groups);

        // With last_version rewound, the start counts as an update, which is expected to list all
        // five groups: the four earlier ones plus juegos.
        app.getSharedPreferences("onboarding_screens", 0).edit().putInt("last_version", -1).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        onboarding = nextStarted();
        assertTrue("after an update", onboarding.getBooleanExtra("actualizacion", false));
        assertEquals(5, onboarding.getStringArrayListExtra("grupos").size());
    }

    @Test
    public void backClosesTheOverlaysThenAsksToLeave() {
        SampleConfig.use(app, SampleConfig.sampleWith("tabOrder", "home,citas"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.search_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.searchContainer.getVisibility());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.search_container) instanceof SearchFragment);

        // Back closes overlays in order: first search, then the detail container, and only then
        // the exit dialog.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, main.searchContainer.getVisibility());
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.search_container));

        main.showFragment(new androidx.fragment.app.Fragment());
        shadowOf(Looper.getMainLooper()).idle();
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, main.detailContainer.getVisibility());
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.detail_container));

        main.onBackPressed();
        // getLatestDialog returns the dialog shown most recently, here the leave prompt with its
        // rate and exit buttons.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull(ask.findViewById(R.id.rate_button));
        ask.findViewById(R.id.exit_button).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void playerPanelStepsThroughTheStationsAndPlaysEach() throws Exception {
        SampleConfig.use(app, SampleConfig.sampleWith("tabOrder", "home"));
        // currentIndex is static and can carry over from an earlier test in the same JVM, so the
        // test pins it to the first station.
        AppSettings.currentIndex = 0;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainScreen.waitFor(() -> main.stationList.size() == 3);
        // Next moves from index 0 to 1, the second station. It starts Services with the play
        // action and sets the stream URL to station2.
        main.nextButton.performClick();
        assertEquals("Test Tone 554", main.titleView.getText().toString());
        assertEquals("Test Tone 554", main.miniTitleView.getText().toString());
        Intent play = shadowOf(app).getNextStartedService();
        assertEquals(Services.class.getName(), play.getComponent().getClassName());
        assertEquals("play", play.getAction());
        assertEquals("http://localhost:8765/media/station2.wav", Services.streamUrl);
        assertTrue(AppSettings.sharingEnabled);

        // From index 1, two steps back go 1 → 0 → 2, wrapping to the last of the three stations.
        main.previousButton.performClick();
        main.previousButton.performClick();
        assertEquals("wraps to the last", "Test Tone 659", main.titleView.getText().toString());
        assertEquals(2, main.stationPager.getCurrentItem());

        main.playPauseButton.performClick();
        assertFalse(AppSettings.sharingEnabled);
        main.prepareStation();
        settle(main);
        // The panel animates as frames are drawn, so settle() steps it before its state is read.
        main.collapsedView.performClick();
        settle(main);
        assertEquals(PanelState.EXPANDED, main.slidingPanel.getPanelState());
        // With the panel expanded, back collapses it and does not ask to leave.
        main.onBackPressed();
        settle(main);
        assertEquals(PanelState.COLLAPSED, main.slidingPanel.getPanelState());
        assertFalse(main.isFinishing());
    }

    @Test
    public void fiveMinutesOnTheMainScreenEarnOneReminderADay() {
        SampleConfig.use(app, SampleConfig.sampleWith("tabOrder", "home"));
        Robolectric.buildActivity(MainActivity.class).setup();
        android.content.SharedPreferences usage = app.getSharedPreferences("uso_prefs", 0);
        // The expected reminder comes at 300 s of screen time: none at 290 s, one by 310 s. Six
        // more minutes add no second one, and the day's seconds stop counting at 300.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(290));
        assertEquals(0, usage.getInt("recordatorios_ganados", 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(1, usage.getInt("recordatorios_ganados", 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        assertEquals(1, usage.getInt("recordatorios_ganados", 0));
        assertEquals(300, usage.getInt("segundos_dia", 0));
    }

    /** The panel slides as frames draw: its scroll is computed once a frame for a second. */
    private static void settle(MainActivity main) {
        // 60 steps of 16 ms cover 960 ms, about a second of frames. computeScroll is called by
        // hand because nothing draws frames here.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            main.slidingPanel.computeScroll();
        }
    }

    /**
     * A lambda can assign only through an effectively final reference, hence the one-slot array.
     * Because getNextStartedActivity removes each intent it returns, the first non-null one ends
     * the wait and is kept.
     */
    private Intent nextStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        MainScreen.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }
}
