/*
 * Shows a bundled HTML page in a WebView whose script may turn the screen to landscape and hide
 * the activity's surrounding views. Resume, pause, page selection and teardown all pass through
 * applyOrientation, which records visibility, clears both landscape flags when hidden, requests an
 * orientation and calls updateSystemUi. The public flags are shared with OrientationRunnable, and
 * updateSystemUi reads them to choose what to hide.
 */
package radio.fragment;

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

import app.util.AppHelpers;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import touch.TouchBlocker;

import n4.h_2;

import x0.e_2;

import x3.q1_2;
import x3.r1_2;
import x3.s1_2;
import x3.t1;

public class RadioFragment extends Fragment {
    /**
     * Null before onViewCreated and after onDestroyView, which is why the lifecycle methods check
     * it.
     */
    public WebView webView;
    public boolean userVisible = false;
    public boolean forceLandscape = false;
    /**
     * landscape and forceLandscape are set by the page and reset to false each time
     * applyOrientation hides the fragment.
     */
    public boolean landscape = false;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_freq, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WebView webView = (WebView) view.findViewById(R.id.freq_web);
        this.webView = webView;
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        this.webView.setBackgroundColor(-15855335);
        this.webView.setWebChromeClient(new WebChromeClient());
        this.webView.setOnTouchListener(new TouchBlocker(3));
        RadioJsBridge bridge = new RadioJsBridge(this);
        // Registered before loadUrl so the page's script can reach the bridge as Android from its
        // first load.
        this.webView.addJavascriptInterface(bridge, "Android");
        AppHelpers.setupWebViewClient(this.webView);
        this.webView.loadUrl("file:///android_asset/frecuencias/index.html");
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.webView != null) {
            this.webView.onResume();
        }
        // Uses whatever landscape holds now; onPause reset it to false, so this requests portrait
        // unless the page asked again meanwhile.
        if (getUserVisibleHint()) {
            applyOrientation(true);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (this.webView != null) {
            this.webView.onPause();
        }
        applyOrientation(false);
    }

    @Override
    public final void onDestroyView() {
        // Releases the orientation lock and restores the hidden views before the WebView is torn
        // down.
        applyOrientation(false);
        if (this.webView != null) {
            this.webView.loadUrl("about:blank");
            this.webView.destroy();
            this.webView = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints given before the fragment is added change no flags; onResume applies the hint
        // later.
        if (isAdded()) {
            applyOrientation(isVisibleToUser);
        }
    }

    /**
     * Example: visible true with landscape true requests 6, with landscape false requests 1;
     * visible false clears both flags and requests UNSPECIFIED, lifting the lock.
     */
    public final void applyOrientation(boolean visible) {
        this.userVisible = visible;
        if (!visible) {
            this.forceLandscape = false;
            this.landscape = false;
        }
        if (visible) {
            boolean shouldLandscape = this.landscape;
            Activity activity = getActivity();
            if (activity != null) {
                try {
                    // 6 = sensor landscape, 1 = portrait
                    activity.setRequestedOrientation(shouldLandscape ? 6 : 1);
                } catch (Exception e) {
                }
            }
        } else {
            Activity activity2 = getActivity();
            if (activity2 != null) {
                try {
                    activity2.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                } catch (Exception e2) {
                }
            }
        }
        updateSystemUi();
    }

    // Hides the toolbar in landscape, and the tabs, ad and system bars in fullscreen
    public final void updateSystemUi() {
        boolean z = false;
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Both need userVisible, so a hidden fragment shows every view; e.g. visible, landscape
        // true and forceLandscape false hides only the toolbar.
        boolean hide = this.userVisible && this.landscape;
        boolean hideNav = this.userVisible && this.forceLandscape;
        View toolbar = activity.findViewById(R.id.toolbar);
        View tabs = activity.findViewById(R.id.tabs);
        View adView = activity.findViewById(R.id.adView);
        if (toolbar != null) {
            toolbar.setVisibility(hide ? View.GONE : View.VISIBLE);
        }
        if (tabs != null) {
            tabs.setVisibility(hideNav ? View.GONE : View.VISIBLE);
        }
        if (adView != null) {
            if (hideNav) {
                z = true;
            }
            adView.setVisibility(z ? View.GONE : View.VISIBLE);
        }
        try {
            Window window = activity.getWindow();
            View decorView = activity.getWindow().getDecorView();
            h_2 windowInsetsController = new h_2(decorView);
            // Picks the controller variant by SDK level: 35 and up, 30 to 34, 26 to 29, else the
            // fallback.
            e_2 c = Build.VERSION.SDK_INT >= 35 ? new t1(window, windowInsetsController) : Build.VERSION.SDK_INT >= 30 ? new s1_2(window, windowInsetsController) : Build.VERSION.SDK_INT >= 26 ? new r1_2(window, windowInsetsController) : new q1_2(window, windowInsetsController);
            if (hideNav) {
                c.l();
                c.g(519);
            } else {
                c.m(519);
            }
        } catch (Exception ignored) {
        }
    }
}
