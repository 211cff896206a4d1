/*
 * Carries out bridge requests on the UI thread. Action 0 shows an interstitial and passes it a
 * task with action 2; action 1 applies the web theme and renders the test once the page reports
 * ready; action 2 calls window.trasAnuncio in the page.
 */
package app.quiz;

import app.ads.AppSettings;
import app.myradio.background.AdLoader;
import app.util.AppHelpers;

import android.webkit.WebView;

public final class TestUiTask implements Runnable {
    public final int action;
    public final TestJsBridge bridge;

    public TestUiTask(TestJsBridge bridge, int action) {
        this.action = action;
        this.bridge = bridge;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                final TestJsBridge bridge = this.bridge;
                final TestFragment fragment = bridge.fragment;
                if (fragment.isAdded() && fragment.webView != null) {
                    fragment.mode = AdLoader.showInterstitial(fragment.getActivity(), fragment.mode, AppSettings.maxVolume, new TestUiTask(bridge, 2));
                }
                break;
            case 1:
                // Attachment is checked again because the fragment can detach between posting this
                // task and running it.
                if (!this.bridge.fragment.isAdded()) break;
                final TestFragment fragment2 = this.bridge.fragment;
                AppHelpers.applyWebTheme(fragment2.webView, fragment2.requireContext());
                fragment2.renderTest();
                break;
            default:
                final WebView webView = this.bridge.fragment.webView;
                if (webView != null) webView.evaluateJavascript("window.trasAnuncio && window.trasAnuncio()", null);
                break;
        }
    }
}
