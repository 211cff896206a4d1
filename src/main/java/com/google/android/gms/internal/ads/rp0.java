package com.google.android.gms.internal.ads;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The app's WebViewClient for its web pages, parked by R8 under a library name. Web links stay in
 * the page's WebView; any other scheme (mailto:, tel:, market:, intent: ...) opens in the app that
 * handles it. Kind 2 serves WebViewActivity, any other kind WebViewFragment: both behave alike.
 */
public final class rp0 extends WebViewClient {
    public final Object target;
    public final int kind;

    public rp0(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        // A link that no app opens is dropped, and the page stays as it is.
        try {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception ignored) {
        }
        return true;
    }
}
