/*
 * Routes WebView download requests to the web screen that owns the listener: kind 0 calls the web
 * view activity's startDownload and any other kind calls a web view fragment's
 * downloadIfPermitted. Both receive the URL, user agent, content disposition and MIME type; the
 * content length is not passed on.
 */
package app.listeners;

import android.webkit.DownloadListener;

import belnolix.com.myradio.WebViewActivity;

public final class DownloadStartListener implements DownloadListener {
    public final int kind;
    public final Object target;

    public DownloadStartListener(Object object, int kind) {
        this.kind = kind;
        this.target = object;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        switch (this.kind) {
            default:
                WebViewFragment fragment = (WebViewFragment) this.target;
                fragment.downloadIfPermitted(url, userAgent, contentDisposition, mimeType);
                return;
            case 0:
                WebViewActivity webViewActivity = (WebViewActivity) this.target;
                webViewActivity.startDownload(url, userAgent, contentDisposition, mimeType);
                return;
        }
    }
}
