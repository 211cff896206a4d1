package belnolix.com.myradio;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.google.android.gms.internal.ads.tm;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.android.material.tabs.TabLayout;
import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import adapters.IndicatorAdapter;
import ads.BannerLoader;
import app.ads.AppSettings;
import app.ads.ContentStore;
import app.ads.RemoteConfigLoader;
import app.background.tasks.DispatchingTask;
import app.home.HomeToolAdapter;
import app.listeners.AudioFocusListener;
import app.listeners.ConsentAndVolumeListener;
import app.listeners.HeightLimitLayoutListener;
import app.listeners.InterstitialAdCallback;
import app.listeners.InsetsListener;
import app.listeners.LayoutReadyListener;
import app.listeners.LayoutSizeListener;
import app.listeners.MainClickListener;
import app.listeners.MainMenuClickListener;
import app.listeners.MainPageChangeListener;
import app.listeners.MetadataCallback;
import app.listeners.PageChangeListener;
import app.listeners.PanelSlideHandler;
import app.listeners.RadioAsyncTask;
import app.listeners.RateAppClickListener;
import app.listeners.RemoteContentLoader;
import app.listeners.SectionPagerAdapter;
import app.listeners.TabListener;
import app.listeners.UiTask;
import app.listeners.AlphaAnimatorListener;
import app.push.PushManager;
import app.radio.PlayUiTask;
import app.radio.PlaybackController;
import app.radio.PlaybackHost;
import app.radio.ui.PlayerStationAdapter;
import app.dispatch.MultiTaskRunnable;
import app.theme.ThemePalettes;
import app.ui.HomeFragment;
import app.ui.SearchFragment;
import base.BaseActivity;
import belnolix.com.myradio.Utilities.CircularSeekBar;
import belnolix.com.myradio.model_class.Model_class;
import belnolix.com.myradio.reminders.ReminderWorker;
import belnolix.com.myradio.services.Services;
import onboarding.OnboardingSection;
import onboarding.OnboardingUtils;
import refresh.RefreshSource;
import store.FavoritesManager;
import content.ReminderCategory;
import app.usage.UsageLimiter;

/**
 * The main screen: one page per section in a pager with a tab bar or a navigation bar, a search
 * overlay and a container where category screens open over the pager, the banner, and the
 * sliding-up radio player (mini player when collapsed; cover, controls, volume and the station
 * pages when expanded).
 */
public class MainActivity extends BaseActivity implements PlaybackHost, Player.Listener {
    /**
     * Cleared when the app goes to the background (AppOpenManager); the next start of this screen
     * begins a new session, which checks for new content at once.
     */
    public static boolean sessionStarted = false;

    public final ArrayList<Model_class> stationList = new ArrayList<>();
    public final Handler usageHandler = new Handler(Looper.getMainLooper());
    public final DispatchingTask usageTask = new DispatchingTask(this, 7);

    public SectionPagerAdapter sectionAdapter;
    public MainPageChangeListener pageChangeListener;
    public HomeToolAdapter navAdapter;
    public IndicatorAdapter indicatorAdapter;
    public PlayerStationAdapter playerAdapter;
    public SlidingUpPanelLayout slidingPanel;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public RecyclerView navList;
    public ViewPager2 stationPager;

    public View collapsedView;
    public View coverGlowView;
    public ImageView coverView;
    public ImageView miniCoverView;
    public ImageView favoriteIcon;
    public ImageView playPauseButton;
    public ImageView secondaryPlayPauseButton;
    public View nextButton;
    public View previousButton;
    public View sleepButton;
    public View menuButton;
    public View splashView;
    public View adContainer;
    public View searchContainer;
    public View detailContainer;
    public TextView titleView;
    public TextView miniTitleView;
    public TextView statusView;
    public TextView toolbarTitle;
    public CircularSeekBar volumeSeekBar;

    public AudioManager audioManager;
    public ConsentInformation consentState;
    public AudioFocusListener audioFocusListener;
    public ValueAnimator glowAnimator;
    public boolean serverReachable;
    public boolean stopped;
    /** Index of the station whose stream plays, or -1; the cover's glow pulses while it is set. */
    public int activeIndex = -1;
    public String lastTrackTitle;
    /** Counts the artwork lookups; only the answer of the latest one reaches the cover. */
    public int artworkRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemePalettes.applyTheme(this);
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        PlaybackController.activity = this;
        // AppOpenManager asks for an app-open ad only once the first launch is done.
        getSharedPreferences("app_state", MODE_PRIVATE).edit().putBoolean("first_launch_done", true).apply();

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main_content), new InsetsListener(this));
        viewPager = findViewById(R.id.pager);
        tabLayout = findViewById(R.id.tab_layout);
        navList = findViewById(R.id.nav_list);
        searchContainer = findViewById(R.id.search_container);
        detailContainer = findViewById(R.id.detail_container);
        BannerLoader.showBanner(this, (ViewGroup) findViewById(R.id.adView), null);
        adContainer = findViewById(R.id.adView);
        // The view hidden while an interstitial is pending is the banner container itself.
        splashView = adContainer;
        toolbarTitle = findViewById(R.id.toolbar_title);
        findViewById(R.id.search_icon).setOnClickListener(new MainClickListener(this, 3));
        findViewById(R.id.settings_icon).setOnClickListener(new MainMenuClickListener(this, 0));
        findViewById(R.id.notifications_icon).setOnClickListener(new MainMenuClickListener(this, 1));

        // Sections: the pager, the tab bar (TabListener 1 turns the page, 0 closes the overlays)
        // and the navigation bar, which the bar style shows instead of the tabs.
        tabLayout.addOnTabSelectedListener(new TabListener(viewPager, 1));
        tabLayout.addOnTabSelectedListener(new TabListener(this, 0));
        pageChangeListener = new MainPageChangeListener(this, viewPager);
        viewPager.addOnPageChangeListener(pageChangeListener);
        navAdapter = new HomeToolAdapter(this);
        navList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        navList.setAdapter(navAdapter);
        navList.addOnLayoutChangeListener(new LayoutReadyListener(this, navList, new boolean[1]));
        boolean bar = "barra".equalsIgnoreCase(AppSettings.navStyle);
        tabLayout.setVisibility(bar ? View.GONE : View.VISIBLE);
        navList.setVisibility(bar ? View.INVISIBLE : View.GONE);
        reloadContent();

        // The player panel.
        slidingPanel = findViewById(R.id.sliding_layout);
        slidingPanel.addPanelSlideListener(new PanelSlideHandler(this));
        collapsedView = findViewById(R.id.mini_player);
        collapsedView.setOnClickListener(new MainClickListener(this, 0));
        miniCoverView = findViewById(R.id.mini_cover);
        miniTitleView = findViewById(R.id.mini_title);
        secondaryPlayPauseButton = findViewById(R.id.mini_play);
        secondaryPlayPauseButton.setOnClickListener(new MainClickListener(this, 2));
        coverView = findViewById(R.id.cover);
        coverGlowView = findViewById(R.id.cover_glow);
        findViewById(R.id.cover_box).addOnLayoutChangeListener(new LayoutSizeListener(this, 0));
        titleView = findViewById(R.id.player_title);
        statusView = findViewById(R.id.player_status);
        playPauseButton = findViewById(R.id.player_play);
        playPauseButton.setOnClickListener(new MainClickListener(this, 1));
        favoriteIcon = findViewById(R.id.player_fav);
        favoriteIcon.setOnClickListener(new MainClickListener(this, 4));
        nextButton = findViewById(R.id.player_next);
        nextButton.setOnClickListener(new MainMenuClickListener(this, 4));
        previousButton = findViewById(R.id.player_prev);
        previousButton.setOnClickListener(new MainMenuClickListener(this, 5));
        sleepButton = findViewById(R.id.player_sleep);
        sleepButton.setOnClickListener(new MainMenuClickListener(this, 2));
        findViewById(R.id.player_collapse).setOnClickListener(new MainMenuClickListener(this, 3));
        findViewById(R.id.player_share).setOnClickListener(new MainMenuClickListener(this, 6));
        menuButton = findViewById(R.id.player_menu);
        menuButton.setOnClickListener(new MainMenuClickListener(this, 7));

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        audioFocusListener = new AudioFocusListener(this);
        volumeSeekBar = findViewById(R.id.volume_bar);
        volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeSeekBar.setOnProgressListener(new ConsentAndVolumeListener(this));
        new UiTask(this, 0).run();

        // The station pages, one dot per page below them.
        playerAdapter = new PlayerStationAdapter();
        playerAdapter.stations = stationList;
        playerAdapter.activity = this;
        playerAdapter.page = 1;
        stationPager = findViewById(R.id.station_pager);
        stationPager.setAdapter(playerAdapter);
        stationPager.addOnLayoutChangeListener(new HeightLimitLayoutListener(this, stationPager));
        RecyclerView indicatorList = findViewById(R.id.station_indicator);
        indicatorAdapter = new IndicatorAdapter(stationList);
        indicatorList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        indicatorList.setAdapter(indicatorAdapter);
        stationPager.registerOnPageChangeCallback(new PageChangeListener(this, indicatorList));

        Drawable glow = coverGlowView.getBackground().mutate();
        glowAnimator = ValueAnimator.ofInt(90, 255);
        glowAnimator.setDuration(1200);
        glowAnimator.setRepeatMode(ValueAnimator.REVERSE);
        glowAnimator.setRepeatCount(ValueAnimator.INFINITE);
        glowAnimator.addUpdateListener(new AlphaAnimatorListener(0, this, glow));

        // A station chosen before the screen was made again (a new palette recreates it): the
        // player shows it, in the state its stream is in.
        if (AppSettings.currentStation != null) {
            updateStationInfo();
            refreshPlayerViews();
            int icon = AppSettings.sharingEnabled ? R.drawable.ic_pause : R.drawable.ic_play_arrow;
            playPauseButton.setImageResource(icon);
            secondaryPlayPauseButton.setImageResource(icon);
            slidingPanel.setPanelState(PanelState.COLLAPSED);
        }

        // The stored copy of the config first, then the server's.
        new Thread(new UiTask(this, 1)).start();
        new RadioAsyncTask(this, 0).execute(new String[0]);
        ReminderWorker.observeNowWork(this).observe(this, new InsetsListener(this));
        requestConsent();
        HomeFragment.loadInterstitialAd(this);
        if (savedInstanceState == null) {
            startOnboarding();
        }
        handleOpenTab(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleOpenTab(intent);
    }

    /** The reminder notifications open the section named by the extra open_tab. */
    public void handleOpenTab(Intent intent) {
        String key = intent == null ? null : intent.getStringExtra("open_tab");
        if (key == null || sectionAdapter == null) return;
        intent.removeExtra("open_tab");
        int index = sectionAdapter.indexOfKey(key);
        if (index >= 0) {
            selectItem(index);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        stopped = false;
        PlaybackController.activity = this;
        if (!sessionStarted) {
            sessionStarted = true;
            ReminderWorker.enqueueNow(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        new UiTask(this, 0).run();
        UsageLimiter.checkLimit(this);
        usageHandler.removeCallbacks(usageTask);
        usageHandler.postDelayed(usageTask, 10000L);
    }

    @Override
    protected void onPause() {
        usageHandler.removeCallbacks(usageTask);
        super.onPause();
    }

    @Override
    protected void onStop() {
        stopped = true;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        glowAnimator.cancel();
        if (Services.player != null) {
            Services.player.removeListener(this);
        }
        if (PlaybackController.activity == this) {
            PlaybackController.activity = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The hardware volume keys move the volume bar too.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            usageHandler.post(new UiTask(this, 0));
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (searchContainer.getVisibility() == View.VISIBLE) {
            setSearchState("gone");
        } else if (detailContainer.getVisibility() == View.VISIBLE) {
            refreshUi();
        } else if (slidingPanel.getPanelState() == PanelState.EXPANDED) {
            slidingPanel.setPanelState(PanelState.COLLAPSED);
        } else if (AppSettings.rateDialogEnabled) {
            // Leaving asks first: exit, or rate the app.
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog_exit);
            dialog.findViewById(R.id.exit_button).setOnClickListener(new RateAppClickListener(this, dialog, 0));
            dialog.findViewById(R.id.rate_button).setOnClickListener(new RateAppClickListener(this, dialog, 1));
            dialog.show();
        } else {
            finish();
        }
    }

    // ----- Sections -----

    /**
     * Builds the sections from the settings again (after a config change): the pager's adapter,
     * the tabs and the navigation bar. The page shown stays on its section where it still exists.
     */
    public void reloadContent() {
        String currentKey = null;
        if (sectionAdapter != null && viewPager.getCurrentItem() < sectionAdapter.sections.size()) {
            currentKey = SectionPagerAdapter.sectionKey(sectionAdapter.sections.get(viewPager.getCurrentItem()));
        }
        FragmentManager fm = getSupportFragmentManager();
        if (sectionAdapter != null) {
            viewPager.setAdapter(null);
        }
        sectionAdapter = new SectionPagerAdapter(this, fm);
        viewPager.setAdapter(sectionAdapter);
        tabLayout.removeAllTabs();
        for (int i = 0; i < sectionAdapter.getCount(); i++) {
            tabLayout.addTab(tabLayout.newTab()
                    .setText(sectionAdapter.getPageTitle(i))
                    .setIcon(sectionAdapter.getIconRes(i)), false);
        }
        updateHomeTools();
        // MainPageChangeListener brings the bars up to date when the page turns, or here when
        // the page stays.
        int index = currentKey == null ? -1 : sectionAdapter.indexOfKey(currentKey);
        if (index >= 0 && index != viewPager.getCurrentItem()) {
            viewPager.setCurrentItem(index, false);
        } else {
            pageChangeListener.onPageSelected(viewPager.getCurrentItem());
        }
    }

    /** Fills the navigation bar with the sections, then marks those with new content. */
    public void updateHomeTools() {
        if (sectionAdapter == null || navAdapter == null) return;
        ArrayList<String> keys = sectionAdapter.getKeys();
        ArrayList<String> titles = sectionAdapter.getTitles();
        navAdapter.items.clear();
        for (int i = 0; i < keys.size(); i++) {
            navAdapter.items.add(new HomeToolAdapter.Tool(keys.get(i), titles.get(i), sectionAdapter.getIconRes(i)));
        }
        navAdapter.notifyDataSetChanged();
        updateReminderBadges();
    }

    /** Redraws the lists of the screen: navigation bar, station pages and their dots. */
    public void refreshHomeAdapters() {
        if (navAdapter != null) navAdapter.notifyDataSetChanged();
        if (playerAdapter != null) playerAdapter.notifyDataSetChanged();
        if (indicatorAdapter != null) indicatorAdapter.notifyDataSetChanged();
    }

    /**
     * A section has new content while the reminder check stored a new_ stamp for it that differs
     * from its seen_ stamp (MainPageChangeListener copies one to the other when it is opened).
     */
    public void updateReminderBadges() {
        if (sectionAdapter == null) return;
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("reminder_prefs", MODE_PRIVATE);
        Set<String> fresh = new HashSet<>();
        for (Object item : ReminderCategory.all()) {
            String key = ((ReminderCategory) item).key;
            String stamp = prefs.getString("new_" + key, "");
            if (!stamp.isEmpty() && !stamp.equals(prefs.getString("seen_" + key, ""))) {
                fresh.add(key);
            }
        }
        ArrayList<String> keys = sectionAdapter.getKeys();
        for (int i = 0; i < keys.size(); i++) {
            boolean hasNew = fresh.contains(keys.get(i));
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                if (hasNew) {
                    BadgeDrawable badge = tab.getOrCreateBadge();
                    badge.setVisible(true);
                } else {
                    tab.removeBadge();
                }
            }
            if (navAdapter != null && i < navAdapter.items.size() && navAdapter.items.get(i).hasNew != hasNew) {
                navAdapter.items.get(i).hasNew = hasNew;
                navAdapter.notifyItemChanged(i);
            }
        }
    }

    /** The tabs and the navigation bar follow the page shown. */
    public void onSectionSelected(int position) {
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab != null && !tab.isSelected()) {
            tab.select();
        }
        if (navAdapter != null && navAdapter.selectedPosition != position) {
            int previous = navAdapter.selectedPosition;
            navAdapter.selectedPosition = position;
            navAdapter.notifyItemChanged(previous);
            navAdapter.notifyItemChanged(position);
            navList.smoothScrollToPosition(position);
        }
    }

    /** The toolbar shows the title of the section on screen. */
    public void refreshToolbar() {
        if (sectionAdapter == null || toolbarTitle == null) return;
        int position = viewPager.getCurrentItem();
        CharSequence title = position < sectionAdapter.getCount() ? sectionAdapter.getPageTitle(position) : null;
        toolbarTitle.setText(title == null ? getString(R.string.app_name) : title);
    }

    /** A tab was chosen, or chosen again: back to the section itself, without overlays. */
    public void onTabChanged() {
        setSearchState("gone");
        refreshUi();
    }

    /** An item of the navigation bar was touched. */
    public void selectItem(int position) {
        setSearchState("gone");
        refreshUi();
        if (viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
    }

    /** Opens a category screen over the pager (from the category lists of the sections). */
    public void showFragment(Fragment fragment) {
        detailContainer.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.detail_container, fragment, "detail")
                .commitAllowingStateLoss();
    }

    public void replaceFragment(Fragment fragment) {
        showFragment(fragment);
    }

    public void openFragment(Fragment fragment) {
        showFragment(fragment);
    }

    /** Closes the category screen that showFragment opened over the pager, if any. */
    public void refreshUi() {
        Fragment detail = getSupportFragmentManager().findFragmentById(R.id.detail_container);
        if (detail != null) {
            getSupportFragmentManager().beginTransaction().remove(detail).commitAllowingStateLoss();
        }
        detailContainer.setVisibility(View.GONE);
    }

    /** "visible" opens the station search over the screen; any other state closes it. */
    public void setSearchState(String state) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment search = fm.findFragmentById(R.id.search_container);
        if ("visible".equals(state)) {
            searchContainer.setVisibility(View.VISIBLE);
            if (search == null) {
                fm.beginTransaction().add(R.id.search_container, new SearchFragment(), "search").commitAllowingStateLoss();
            }
        } else {
            if (search != null) {
                fm.beginTransaction().remove(search).commitAllowingStateLoss();
            }
            searchContainer.setVisibility(View.GONE);
            AppSettings.startScreen = "home";
        }
    }

    /**
     * While a sheet or dialog of the screen is open (the audio mixer, a timer, the sleep timer)
     * the banner is hidden; it comes back when the last one closes.
     */
    public void setBottomSheetOpen(boolean open) {
        if (adContainer != null && AppSettings.showIntro) {
            adContainer.setVisibility(open ? View.GONE : View.VISIBLE);
        }
    }

    public void setDialogOpen(boolean open) {
        setBottomSheetOpen(open);
    }

    public void setSheetShown(boolean shown) {
        setBottomSheetOpen(shown);
    }

    public void updateSplash(boolean shown) {
        setBottomSheetOpen(shown);
    }

    /**
     * UiTask 1 hands over the stored copy of the config: it fills the station list until the
     * server answers.
     */
    public void openLink(String link) {
        if (!serverReachable) {
            applyConfig(link);
        }
    }

    /** The daily audio was listened to: its section has nothing new left. */
    public void onRalviTorListened() {
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("reminder_prefs", MODE_PRIVATE);
        String stamp = prefs.getString("new_ralvitor", "");
        if (!stamp.isEmpty()) {
            prefs.edit().putString("seen_ralvitor", stamp).apply();
        }
        updateReminderBadges();
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showStatus(String status) {
        if (statusView != null) {
            statusView.setText(status);
        }
    }

    // ----- Config -----

    /** The config XML (from the server, or its stored copy): settings, sections and stations. */
    public void applyConfig(String xml) {
        if (xml == null || xml.trim().isEmpty()) return;
        ContentStore store = RemoteConfigLoader.parseMaestroXml(getApplicationContext(), xml);
        // isDirty: the XML parsed; isLoaded: it differs from the config applied last, so the
        // sections are built again from the new settings.
        if (!store.isDirty) return;
        boolean changed = store.isLoaded;
        RemoteConfigLoader.applyParsedConfig(store);
        stationList.clear();
        for (Object station : store.stations) {
            stationList.add((Model_class) station);
        }
        refreshHomeAdapters();
        if (changed) {
            reloadContent();
        }
        showStatus("");
    }

    // ----- Onboarding -----

    /**
     * Opens the onboarding when the app has sections whose group the user has not seen yet, or
     * after an update; then marks them seen and posts the "what's in the app" notice.
     */
    public void startOnboarding() {
        ArrayList<String> keys = sectionAdapter.getKeys();
        ArrayList<String> titles = sectionAdapter.getTitles();
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("onboarding_screens", Context.MODE_PRIVATE);
        Set<String> seen = prefs.getStringSet("grupos_vistos", new HashSet<>());
        boolean update = prefs.contains("last_version")
                && prefs.getInt("last_version", 0) != RemoteConfigLoader.getVersionCode(this);
        ArrayList<OnboardingSection> groups = new ArrayList<>();
        for (Object group : OnboardingSection.filterByScreens(keys)) {
            if (update || !seen.contains(((OnboardingSection) group).key)) {
                groups.add((OnboardingSection) group);
            }
        }
        if (!groups.isEmpty()) {
            // No setting names a catalog URL: the pages come from the bundled catalog.
            new Thread(new RemoteContentLoader(this, keys, groups, true, null, titles, update)).start();
            OnboardingUtils.markGroupsSeen(this, keys);
        }
        PushManager.showOnboardingNotification(this, keys, titles, new ArrayList<>());
    }

    // ----- Ads and consent -----

    /**
     * Asks for the consent information; when a form is available MetadataCallback.showAdIfReady
     * calls onConsentReady.
     */
    public void requestConsent() {
        consentState = UserMessagingPlatform.getConsentInformation(this);
        consentState.requestConsentInfoUpdate(this, new ConsentRequestParameters.Builder().build(),
                new MetadataCallback(this, 0)::showAdIfReady,
                formError -> Log.w("Consent", formError.getMessage()));
    }

    /**
     * Loads the consent form; ConsentAndVolumeListener shows it when consent is required, and its
     * dismissal (ConsentChecker) comes back here until it is no longer required.
     */
    public void onConsentReady() {
        UserMessagingPlatform.loadConsentForm(this, new ConsentAndVolumeListener(this),
                formError -> Log.w("Consent", formError.getMessage()));
    }

    /**
     * Shows the interstitial, if one is loaded, before the action (which may be null); the
     * action runs when the ad is closed (InterstitialAdCallback), or at once without an ad.
     */
    public void showAdThen(Runnable action) {
        tm ad = HomeFragment.interstitialAd;
        if (ad == null) {
            if (action != null) action.run();
            HomeFragment.loadInterstitialAd(this);
            return;
        }
        ad.setContentCallback(new InterstitialAdCallback(this, action));
        if (adContainer != null) adContainer.setVisibility(View.GONE);
        usageHandler.postDelayed(new MultiTaskRunnable(20, action, this), 300L);
    }

    /** Every few station clicks (StationClickListener) an interstitial may come. */
    public void onClickCountReached(Runnable next) {
        showAdThen(next);
    }

    // ----- Player -----

    /** The play/pause buttons: stops the stream that plays, or plays the current station again. */
    public static void handleClick(MainActivity activity) {
        if (AppSettings.sharingEnabled) {
            PlaybackController.stopPlayback();
        } else if (AppSettings.currentStation != null) {
            activity.playStation(AppSettings.currentStation);
        }
    }

    /**
     * Plays the station (it is already AppSettings' current station) and lists it as recent. A
     * station of the home list becomes current at its index there, where next and previous step.
     */
    public void playStation(Model_class station) {
        int index = stationList.indexOf(station);
        if (index >= 0) AppSettings.currentIndex = index;
        AppSettings.installReferrer = station.getStation_url();
        Services.currentStation = station.getStation_url();
        PlaybackController.resumePending = false;
        // A station played again moves to the top of the recents.
        FavoritesManager recents = FavoritesManager.recents(this);
        recents.remove(station);
        recents.add(station);
        new PlayUiTask(this, 0).run();
    }

    /** Stops the stream at once (before another station starts). */
    public void stopPlayback() {
        PlaybackController.resumePending = false;
        if (!AppSettings.sharingEnabled) return;
        Services.stopStream();
        AppSettings.sharingEnabled = false;
        new PlayUiTask(this, 1).run();
    }

    /** Audio focus came back: the stream that was paused plays again. */
    public void resumePlayback() {
        new PlayUiTask(this, 0).run();
    }

    /** A station was picked: the old stream stops, and the player comes up if it was hidden. */
    public void prepareStation() {
        stopPlayback();
        if (slidingPanel.getPanelState() == PanelState.HIDDEN) {
            slidingPanel.setPanelState(PanelState.COLLAPSED);
        }
    }

    /** Name, cover and favourite state of the current station. */
    public void updateStationInfo() {
        String name = AppSettings.stationName;
        titleView.setText(name);
        miniTitleView.setText(name);
        // A new station shows its own image until a lookup finds the track's artwork.
        AppSettings.pendingShare = "";
        lastTrackTitle = null;
        artworkRequest++;
        refreshArtwork();
        showStatus("");
    }

    public void refreshStationViews() {
        refreshPlayerViews();
    }

    /** The station pages show the current station, and the favourite icon its state. */
    public void refreshPlayerViews() {
        String url = AppSettings.currentStation == null ? null : AppSettings.currentStation.getStation_url();
        for (int i = 0; url != null && i < stationList.size(); i++) {
            if (url.equals(stationList.get(i).getStation_url())) {
                stationPager.setCurrentItem(i, false);
                break;
            }
        }
        boolean favorite = AppSettings.currentStation != null
                && FavoritesManager.favorites(this).contains(AppSettings.currentStation);
        favoriteIcon.setImageResource(favorite ? R.drawable.ic_favorite_fill : R.drawable.ic_favorite_empty);
    }

    /** The cover: the artwork found for the track, else the station's image. */
    public void refreshArtwork() {
        String artwork = AppSettings.pendingShare;
        String image = artwork != null && !artwork.trim().isEmpty() ? artwork : AppSettings.stationImage;
        if (isDestroyed()) return;
        Glide.with(this).load(image).placeholder(R.drawable.appicon).error(R.drawable.appicon).into(coverView);
        Glide.with(this).load(image).placeholder(R.drawable.appicon).error(R.drawable.appicon).into(miniCoverView);
    }

    /** The status line shows the track that plays, as the stream names it. */
    public void refreshMetadata() {
        Player player = Services.player;
        CharSequence title = player == null ? null : player.getMediaMetadata().title;
        showStatus(title == null ? "" : title.toString());
    }

    @Override
    public void onStreamStarted() {
        activeIndex = AppSettings.currentIndex;
        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (Services.player != null) {
            Services.player.removeListener(this);
            Services.player.addListener(this);
        }
        if (!glowAnimator.isStarted()) {
            glowAnimator.start();
        }
        // One match for the station's name replaces its image by the artwork found.
        lookupArtwork(AppSettings.stationName, 1);
    }

    @Override
    public void onStreamStopped() {
        activeIndex = -1;
        glowAnimator.cancel();
        audioManager.abandonAudioFocus(audioFocusListener);
    }

    @Override
    public void refreshPlayerUi() {
        refreshPlayerViews();
        refreshMetadata();
        new UiTask(this, 0).run();
    }

    /** The stream names a new track: its artwork is looked up. */
    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        CharSequence title = mediaMetadata.title;
        refreshMetadata();
        if (title != null && !title.toString().equals(lastTrackTitle)) {
            lastTrackTitle = title.toString();
            lookupArtwork(lastTrackTitle, 0);
        }
    }

    /**
     * Searches the artwork in the background: the answer goes to MetadataCallback (kind 0 as a
     * JSON object, else as text), a failure to ConsentAndVolumeListener, which keeps the image.
     */
    public void lookupArtwork(String term, int kind) {
        if (term == null || term.trim().isEmpty()) return;
        new Thread(new ArtworkLookup(this, term.trim(), kind)).start();
    }

    /** The iTunes search of lookupArtwork, off the main thread. */
    public static final class ArtworkLookup implements Runnable {
        public final MainActivity activity;
        public final String term;
        public final int kind;
        private final int request;

        public ArtworkLookup(MainActivity activity, String term, int kind) {
            this.activity = activity;
            this.term = term;
            this.kind = kind;
            this.request = ++activity.artworkRequest;
        }

        @Override
        public void run() {
            String body = null;
            Exception error = null;
            try {
                body = ReminderWorker.downloadText(AppSettings.ITUNES_SEARCH_URL + URLEncoder.encode(term, "UTF-8"));
            } catch (Exception e) {
                error = e;
            }
            final String result = body;
            final Exception failure = error;
            activity.runOnUiThread(() -> {
                if (activity.isDestroyed() || request != activity.artworkRequest) return;
                if (result == null) {
                    new ConsentAndVolumeListener(activity).onRefreshRequested(new RefreshSource(failure));
                    return;
                }
                try {
                    new MetadataCallback(activity, kind).onResult(kind == 0 ? new JSONObject(result) : result);
                } catch (JSONException e) {
                    new ConsentAndVolumeListener(activity).onRefreshRequested(new RefreshSource(e));
                }
            });
        }
    }

    /**
     * PanelSlideHandler: the panel came up collapsed (true) or went away (false). The drag view
     * follows, as the web pages read it to know whether the player covers their bottom.
     */
    public void setPanelShown(boolean shown) {
        View dragView = findViewById(R.id.dragView);
        dragView.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
        if (shown) {
            refreshPlayerViews();
        }
    }
}
