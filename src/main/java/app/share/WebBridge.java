/*
 * Methods exposed to the page's JavaScript as the Android object. They are called on a WebView
 * background thread, so each returns early once the fragment is detached and posts any view work
 * to the UI thread.
 */
package app.share;

import android.content.Context;
import android.webkit.JavascriptInterface;

public final class WebBridge {
    public final MimetaFragment fragment;

    public WebBridge(MimetaFragment fragment) {
        this.fragment = fragment;
    }

    @JavascriptInterface
    public void saveGoal(String json) {
        MimetaFragment f = fragment;
        // A null payload is ignored; otherwise the string is stored as is, replacing any earlier
        // goal, and is read back by WebCallTask when the page reports ready.
        if (!f.isAdded() || json == null) return;
        f.requireContext().getSharedPreferences("mimeta_prefs", Context.MODE_PRIVATE)
                .edit().putString("goal_json", json).apply();
    }

    @JavascriptInterface
    public void notifyReady() {
        MimetaFragment f = fragment;
        if (!f.isAdded()) return;
        f.requireActivity().runOnUiThread(new WebCallTask(this, 0));
    }

    @JavascriptInterface
    public void intersticial() {
        MimetaFragment f = fragment;
        if (!f.isAdded()) return;
        f.requireActivity().runOnUiThread(new WebCallTask(this, 1));
    }

    @JavascriptInterface
    public void shareDesign(float cropLeft, float cropTop, float cropWidth, float cropHeight, float viewScale, float phoneRadius, String shareText) {
        MimetaFragment f = fragment;
        if (!f.isAdded()) return;
        f.requireActivity().runOnUiThread(new ShareDesignTask(this, cropLeft, cropTop, cropWidth, cropHeight, viewScale, phoneRadius, shareText));
    }
}
