/*
 * Hosts a WebView that loads a bundled asset page with JavaScript and file access enabled, and
 * exposes a ShareBridge to the page under the name Android. The WebView is set up in onViewCreated
 * and torn down in onDestroyView.
 */
package web.bridge;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import app.util.AppHelpers;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

public class AsciiFragment extends Fragment {
    public WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ascii, container, false);
    }

    @Override
    public void onDestroyView() {
        // Loading about:blank before destroy replaces the page, and nulling the field keeps later
        // code from touching the destroyed WebView.
        if (webView != null) {
            webView.loadUrl("about:blank");
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = view.findViewById(R.id.ascii_web);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(true);

        webView.setBackgroundColor(Color.TRANSPARENT);
        // Page scripts reach the bridge's share method through the Android object, and the bridge
        // keeps this fragment so it can reach its activity.
        webView.addJavascriptInterface(new ShareBridge(this), "Android");
        AppHelpers.setupWebViewClient(webView);
        webView.loadUrl("file:///android_asset/ascii/index.html");
    }
}
