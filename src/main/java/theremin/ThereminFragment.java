package theremin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import app.util.AppHelpers;

import touch.TouchBlocker;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

/**
 * The theremin tab: the page plays a tone whose pitch and volume follow the finger (Web Audio).
 */
public class ThereminFragment extends Fragment {
    public WebView webView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_theremin, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = view.findViewById(R.id.theremin_web);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        // The tone follows the finger, so the page, not the tab pager, keeps the drag.
        webView.setOnTouchListener(new TouchBlocker(0));
        webView.setWebChromeClient(new WebChromeClient());
        AppHelpers.setupWebViewClient(webView);
        webView.loadUrl("file:///android_asset/theremin/index.html");
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) webView.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) webView.onPause();
    }

    @Override
    public final void onDestroyView() {
        if (webView != null) {
            webView.loadUrl("about:blank");
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
