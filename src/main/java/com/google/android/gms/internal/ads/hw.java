package com.google.android.gms.internal.ads;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import app.listeners.WebViewFragment;

import belnolix.com.myradio.WebViewActivity;

/**
 * The app's WebChromeClient for its web pages, parked by R8 under a library name: the progress bar
 * follows the page load and hides when it is done. Kind 2 serves WebViewActivity, any other kind
 * WebViewFragment.
 */
public final class hw extends WebChromeClient {
    public final Object target;
    public final int kind;

    public hw(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        ProgressBar bar = this.kind == 2
                ? ((WebViewActivity) this.target).progressBar
                : ((WebViewFragment) this.target).progressBar;
        if (bar == null) return;
        bar.setProgress(newProgress);
        bar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
    }
}
