package bottle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import app.util.AppHelpers;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

/**
 * The spin-the-bottle tab: the page spins a bottle among the players' names and shows who it points at.
 */
public class BottleFragment extends Fragment {
    public WebView webView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_botella, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = view.findViewById(R.id.botella_web);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        AppHelpers.setupWebViewClient(webView);
        webView.loadUrl("file:///android_asset/botella/index.html");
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
