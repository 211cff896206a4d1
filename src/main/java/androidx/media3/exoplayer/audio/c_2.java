package androidx.media3.exoplayer.audio;

import android.view.ViewGroup;
import android.webkit.WebView;

import app.alrotro.AlroTroJsBridge;
import citas.CitasJsBridge;

/**
 * Sizes a page's WebView to the height the page reports (CSS px), on the UI thread, so that the
 * ad box laid out below it follows the end of the text. Kind 5 is the quotes page, kind 6 the
 * micro-story page.
 */
public final class c_2 implements Runnable {
    public final int px;
    public final int kind;
    public final Object bridge;

    public c_2(int px, int kind, Object bridge) {
        this.px = px;
        this.kind = kind;
        this.bridge = bridge;
    }

    @Override
    public final void run() {
        WebView webView = kind == 5
                ? ((CitasJsBridge) bridge).fragment.webView
                : ((AlroTroJsBridge) bridge).fragment.webView;
        // The view is gone once the fragment's view is destroyed.
        if (webView == null) return;
        ViewGroup.LayoutParams lp = webView.getLayoutParams();
        lp.height = Math.round(px * webView.getResources().getDisplayMetrics().density);
        webView.setLayoutParams(lp);
    }
}
