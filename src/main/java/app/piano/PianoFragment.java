/*
 * Hosts a WebView that loads a bundled HTML page and exposes a bridge object named "Android" to
 * it; the page's calls through that bridge set the landscape and fullscreen fields. The lifecycle
 * callbacks and setUserVisibleHint feed updateOrientation, which records whether the piano is
 * active, clears the page flags when it is left, requests a screen orientation and then calls
 * applyUiState. applyUiState reads the three flags and toggles the activity's toolbar, tabs and ad
 * views and the system bars, through a controller picked by API level. When a remote song URL is
 * configured, a background loader is started after the page begins loading.
 */
package app.piano;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import app.ads.AppSettings;
import app.util.AppHelpers;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import decor.DecorViewWrapper;

import insets.BarsController;

import systembars.Api26BarsController;
import systembars.Api30BarsController;
import systembars.Api35BarsController;
import systembars.LegacyBarsController;

import touch.TouchBlocker;

/**
 * WebView-based fragment that hosts the piano page.
 * <p>
 * Orientation and fullscreen state are driven by the page's UI via the
 * {@code Android} JavaScript bridge.
 */
public class PianoFragment extends Fragment {

    public WebView webView;
    /**
     * True only while the piano is visible; applyUiState ignores landscape and fullscreen unless
     * this is set, and OrientationTask only turns the screen when it is set.
     */
    public boolean active = false;
    public boolean fullscreen = false;
    /**
     * Both page flags are set from bridge calls and cleared whenever updateOrientation(false)
     * runs, so each visit starts in portrait with every bar shown.
     */
    public boolean landscape = false;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_piano, container, false);
    }

    @Override
    public final void onViewCreated(View view,
                              Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        webView = view.findViewById(R.id.piano_web);

        WebSettings s = webView.getSettings();
        // JavaScript must be on for the page to reach the Android bridge, and lifting the gesture
        // rule lets the page play audio without waiting for a tap.
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        s.setMediaPlaybackRequiresUserGesture(false);

        webView.setBackgroundColor(0xFF0E1119);

        webView.setWebChromeClient(new WebChromeClient());
        webView.setOnTouchListener(new TouchBlocker(2));

        // The bridge is registered before loadUrl so that window.Android already exists for the
        // page that loads next.
        webView.addJavascriptInterface(new PianoJsBridge(this), "Android");

        AppHelpers.setupWebViewClient(webView);
        webView.loadUrl("file:///android_asset/piano/index.html");

        // Optional: load a remote song collection when a URL is configured
        String pianoUrl = AppSettings.pianoExtra;
        // A null, empty or whitespace-only setting skips the download; the loader trims the URL
        // again before opening it.
        if (pianoUrl != null && !pianoUrl.trim().isEmpty()) {
            // The network fetch runs on a plain thread; parsed songs come back to the UI thread
            // only if the fragment still has an activity and a WebView by then.
            new Thread(new RemoteSongLoader(this, pianoUrl, 0)).start();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) webView.onResume();
        // Fragment may already be visible by the time we resume.
        if (getUserVisibleHint()) {
            updateOrientation(true);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) webView.onPause();
        // Pausing always releases the orientation request and clears the page flags, even if the
        // piano was not visible.
        updateOrientation(false);
    }

    @Override
    public final void onDestroyView() {
        // Orientation is reset while getActivity is still available; nulling webView afterwards
        // makes later loader callbacks see no WebView and return.
        updateOrientation(false);
        if (webView != null) {
            webView.loadUrl("about:blank");
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager may call this before the fragment is attached; the isAdded check skips the
        // change then, and onResume applies it later.
        if (isAdded()) {
            updateOrientation(isVisibleToUser);
        }
    }

    /**
     * Records whether the piano is active and requests the matching screen
     * orientation: landscape or portrait while active, unspecified otherwise.
     * Leaving the piano clears the fullscreen and landscape flags.
     */
    public final void updateOrientation(boolean visible) {
        active = visible;
        if (!visible) {
            fullscreen = false;
            landscape = false;
        }

        // Example: visible with landscape true requests SENSOR_LANDSCAPE, with landscape false
        // PORTRAIT; any exception from the request is swallowed so the lifecycle callback
        // continues.
        if (visible) {
            int req = landscape
                    ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            Activity act = getActivity();
            if (act != null) {
                try {
                    act.setRequestedOrientation(req);
                } catch (Exception ignored) {
                }
            }
        } else {
            Activity act = getActivity();
            if (act != null) {
                try {
                    act.setRequestedOrientation(
                            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                } catch (Exception ignored) {
                }
            }
        }
        // Runs last so the views match the flags just updated, including the cleared ones.
        applyUiState();
    }

    /**
     * Applies the landscape and fullscreen flags while the piano is active.
     * - In landscape, the top bar is hidden.
     * - In fullscreen, the bottom tabs, the ad and the system bars are hidden.
     * Everything is shown again once the flags are cleared.
     */
    public final void applyUiState() {
        Activity act = getActivity();
        if (act == null) {
            return;
        }

        boolean visible = this.active;
        // Example: active, landscape true, fullscreen false hides only the toolbar; inactive shows
        // everything whatever the flags hold.
        boolean wantTop = visible && landscape;
        boolean wantFull = visible && fullscreen;

        // Each view is looked up in the host activity and is skipped if that layout lacks it.
        View toolbar = act.findViewById(R.id.toolbar);
        View tabs = act.findViewById(R.id.tabs);
        View adView = act.findViewById(R.id.adView);

        if (toolbar != null) {
            toolbar.setVisibility(wantTop ? View.GONE : View.VISIBLE);
        }
        if (tabs != null) {
            tabs.setVisibility(wantFull ? View.GONE : View.VISIBLE);
        }
        if (adView != null) {
            adView.setVisibility(wantFull ? View.GONE : View.VISIBLE);
        }

        try {
            Window window = act.getWindow();
            View decorView = act.getWindow().getDecorView();
            DecorViewWrapper wic = new DecorViewWrapper(decorView);
            BarsController controller;
            // SDK 35 and up, 30 to 34, 26 to 29 and below 26 each get their own controller, all
            // built on the same window and decor view.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                controller = new Api35BarsController(window, wic);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    controller = new Api30BarsController(window, wic);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        controller = new Api26BarsController(window, wic);
                    } else {
                        controller = new LegacyBarsController(window, wic);
                    }
                }
            }
            // The same mask goes to hide and show, so leaving fullscreen restores exactly the bars
            // it hid.
            if (wantFull) {
                controller.enableTransientBars();
                controller.hide(519);
            } else {
                controller.show(519);
            }
        } catch (Exception ignored) {
        }
    }
}
