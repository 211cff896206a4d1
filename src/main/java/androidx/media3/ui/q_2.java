package androidx.media3.ui;

import android.content.DialogInterface;

import app.listeners.WebViewFragment;

/**
 * The app's dialog listener, parked by R8 under a library name. Kind 1 is the Save button of the
 * web tab's long-press image dialog: the image is downloaded with the page's user agent.
 */
public final class q_2 implements DialogInterface.OnClickListener {
    public final int kind;
    public final WebViewFragment fragment;
    public final String url;

    public q_2(int kind, WebViewFragment fragment, String url) {
        this.kind = kind;
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String userAgent = this.fragment.webView.getSettings().getUserAgentString();
        this.fragment.downloadIfPermitted(this.url, userAgent, null, "image/*");
    }
}
