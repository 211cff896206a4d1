package app.theme;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.util.AppHelpers;

public final class ExternalLinkWebViewClient extends WebViewClient {

    @Override
    public final void onPageFinished(WebView view, String url) {
        // The superclass runs first, then the theme is applied to the loaded page.
        super.onPageFinished(view, url);
        AppHelpers.applyWebTheme(view, view.getContext());
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request == null ? null : request.getUrl();
        if (uri == null) {
            return false;
        }
        String url = uri.toString();
        // Returning false lets the WebView load local files and about: pages itself.
        if (url.startsWith("file://") || url.startsWith("about:")) {
            return false;
        }
        // If the activity cannot start, for example because no app handles the URI, the exception
        // is swallowed and true is still returned, so the WebView never loads the link.
        try {
            view.getContext()
                    .startActivity(new Intent(android.content.Intent.ACTION_VIEW, uri));
        } catch (Exception ignored) {
        }
        return true;
    }
}
