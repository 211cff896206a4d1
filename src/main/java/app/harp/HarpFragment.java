/*
 * Loads a local HTML page into a WebView with JavaScript and DOM storage on, and registers a
 * bridge object named "Android" for it. Three flags then drive the activity's orientation,
 * toolbar, tabs, ad view and system bars. active follows the lifecycle and the visibility hint,
 * while fullscreen and landscape are written by the page through the bridge and cleared whenever
 * the fragment goes inactive. setActive applies the orientation and then calls updateSystemUi,
 * which decides what to hide from the flags alone, so the flags must be set before either call.
 */
package app.harp;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import touch.TouchBlocker;

import app.util.AppHelpers;

import softinput.SoftInputController;

import insets.SystemBarsController;

import systembars.SystemBarsControllerApi26;
import systembars.SystemBarsControllerApi30;
import systembars.SystemBarsControllerApi35;
import systembars.SystemBarsControllerLegacy;

/**
 * Shows the harp page from assets/harp/index.html and hides the toolbar, tabs
 * and ad view while the page asks for landscape or fullscreen mode.
 */
public class HarpFragment extends Fragment {

    /**
     * Null before onViewCreated and again after onDestroyView, so each lifecycle callback checks
     * it before use.
     */
    public WebView webView;

    /**
     * True while the fragment is resumed and visible, and updateSystemUi applies fullscreen and
     * landscape only while it is true.
     */
    public boolean active = false;
    public boolean fullscreen = false;
    public boolean landscape = false;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_harp, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = view.findViewById(R.id.harp_web);

        WebSettings s = webView.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        // Lets the page start sound without the user first tapping inside the WebView.
        s.setMediaPlaybackRequiresUserGesture(false);
        webView.setBackgroundColor(-16316657);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setOnTouchListener(new TouchBlocker(4));

        // The bridge holds this fragment, so the page's calls change the flags below; it is
        // registered before loadUrl because an interface added with addJavascriptInterface only
        // appears to a page loaded afterwards.
        webView.addJavascriptInterface(new HarpJsBridge(this), "Android");
        AppHelpers.setupWebViewClient(webView);

        webView.loadUrl("file:///android_asset/harp/index.html");
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null)
            webView.onResume();
        // Only a fragment whose hint is visible claims the orientation on resume; a hidden one
        // waits for setUserVisibleHint(true).
        if (getUserVisibleHint()) {
            setActive(true);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null)
            webView.onPause();
        setActive(false);
    }

    @Override
    public final void onDestroyView() {
        // Runs before the WebView is torn down, so a view destroyed while fullscreen still gives
        // back the tabs, ad view, bars and free orientation.
        setActive(false);
        if (webView != null) {
            // Loading a blank page unloads the harp page and its scripts before destroy; nulling
            // the field makes later onPause or onResume calls skip the WebView.
            webView.loadUrl("about:blank");
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the fragment is attached, when getActivity() would be null,
        // so only an attached fragment acts on it.
        if (isAdded()) {
            setActive(isVisibleToUser);
        }
    }

    /**
     * Deactivating clears both page flags first, so the updateSystemUi call at the end restores
     * everything; for example setActive(false) with fullscreen true leaves fullscreen false,
     * orientation unspecified, and the tabs, ad view and bars shown.
     */
    public final void setActive(boolean isActive) {
        active = isActive;
        if (!isActive) {
            fullscreen = false;
            landscape = false;
        }
        if (isActive) {
            // On activation landscape is usually false because the last deactivation cleared it;
            // it is true only if the page asked for landscape while inactive, since
            // OrientationTask still stores the flag then.
            boolean shouldLandscape = landscape;
            Activity act = getActivity();
            if (act != null) {
                // Any exception from the orientation request is swallowed so the UI refresh at the
                // end of the method still runs.
                try {
                    int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    if (shouldLandscape)
                        orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
                    act.setRequestedOrientation(orientation);
                } catch (Exception ignored) {
                }
            }
        } else {
            Activity act = getActivity();
            if (act != null) {
                try {
                    act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                } catch (Exception ignored) {
                }
            }
        }
        updateSystemUi();
    }

    public final void updateSystemUi() {
        Activity act = getActivity();
        if (act != null) {
            // Both flags are masked by active, so stale values never hide anything; e.g. active
            // with landscape true and fullscreen false hides only the toolbar, leaving tabs, ad
            // view and system bars visible.
            boolean isLandscape = active && landscape;
            boolean isFullscreen = active && fullscreen;

            // The views are looked up in the host activity, and any of them that the layout lacks
            // is simply skipped.
            View toolbar = act.findViewById(R.id.toolbar);
            View tabs = act.findViewById(R.id.tabs);
            View adView = act.findViewById(R.id.adView);

            if (toolbar != null) {
                toolbar.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
            }
            if (tabs != null) {
                tabs.setVisibility(isFullscreen ? View.GONE : View.VISIBLE);
            }
            if (adView != null) {
                adView.setVisibility(isFullscreen ? View.GONE : View.VISIBLE);
            }

            // Exceptions from building or driving the bars controller are swallowed; the
            // visibility changes made above stay applied.
            try {
                Window window = act.getWindow();
                // A fresh controller is built on every call, picked by SDK level, so no bar state
                // is kept between calls.
                SoftInputController softInput = new SoftInputController(act.getWindow().getDecorView());
                SystemBarsController controller;

                if (Build.VERSION.SDK_INT >= 35) {
                    controller = new SystemBarsControllerApi35(window, softInput);
                } else if (Build.VERSION.SDK_INT >= 30) {
                    controller = new SystemBarsControllerApi30(window, softInput);
                } else if (Build.VERSION.SDK_INT >= 26) {
                    controller = new SystemBarsControllerApi26(window, softInput);
                } else {
                    controller = new SystemBarsControllerLegacy(window, softInput);
                }

                // hide and show use the same mask, so leaving fullscreen brings back exactly the
                // bars fullscreen hid.
                if (isFullscreen) {
                    controller.allowTransientBars();
                    controller.hide(519);
                } else {
                    controller.show(519);
                }
            } catch (Exception ignored) {
            }
        }
    }
}
