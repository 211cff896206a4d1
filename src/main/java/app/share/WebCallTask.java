/*
 * Runs UI-thread work requested through WebBridge, selected by type. Type 0 pushes the theme and
 * stored goal into the page, 1 shows an interstitial, and 2 or any other value calls the page's
 * trasAnuncio hook.
 */
package app.share;

import app.myradio.background.AdLoader;
import app.ads.AppSettings;
import app.util.AppHelpers;

import android.content.Context;
import android.webkit.WebView;

public final class WebCallTask implements Runnable {
    public final int type;
    public final WebBridge owner;

    public WebCallTask(WebBridge owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (type) {
            default: {
                WebView webView = owner.fragment.webView;
                if (webView != null)
                    webView.evaluateJavascript("window.trasAnuncio && window.trasAnuncio()", null);
                return;
            }
            case 1: {
                MimetaFragment f = owner.fragment;
                if (!f.isAdded() || f.webView == null) return;
                f.adState = AdLoader.showInterstitial(f.getActivity(), f.adState, AppSettings.minVolume, new WebCallTask(owner, 2));
                return;
            }
            case 0: {
                MimetaFragment f = owner.fragment;
                if (!f.isAdded()) return;
                AppHelpers.applyWebTheme(f.webView, f.requireContext());
                if (f.isAdded() && f.webView != null) {
                    String goalJson = f.requireContext().getSharedPreferences("mimeta_prefs", Context.MODE_PRIVATE)
                            .getString("goal_json", "null");
                    f.webView.evaluateJavascript("window.renderMeta && window.renderMeta(" + goalJson + ")", null);
                }
                return;
            }
        }
    }
}
