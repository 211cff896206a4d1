package citas;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import app.ads.AppSettings;
import app.util.AppHelpers;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

/**
 * Sección «Citas»: muestra la página local de citas en un WebView con un
 * puente JavaScript. Si {@link AppSettings#quotesExtra} tiene una URL, las
 * citas se descargan en segundo plano y se pasan a la página.
 */
public class CitasFragment extends Fragment {
    public WebView webView;
    public ViewGroup adContainer;
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_citas, container, false);
    }

    @Override
    public final void onDestroyView() {
        // The ad container is handed to a_2.c0 before the reference is cleared.
        android.support.v4.media.session.a_2.c0(adContainer);
        adContainer = null;
        if (webView != null) {
            // Loading a blank page before destroy stops the current page and its scripts.
            webView.loadUrl("about:blank");
            webView.destroy();
            // A null webView tells a pending FetchCitasTask not to touch the page.
            webView = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Keeps the WebView's pause state in step with the fragment.
        if (webView != null) webView.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) webView.onResume();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = view.findViewById(R.id.citas_web);
        adContainer = view.findViewById(R.id.citas_ad_box);
        WebSettings s = webView.getSettings();
        // The page and the bridge both need JavaScript.
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        // Exposed to the page as window.Android. It must be added before loadUrl so the first page
        // load sees it.
        webView.addJavascriptInterface(new CitasJsBridge(this), "Android");
        AppHelpers.setupWebViewClient(webView);
        webView.loadUrl("file:///android_asset/citas/index.html");

        // Descarga las citas en segundo plano si hay una URL configurada.
        String cached = AppSettings.quotesExtra;
        if (cached != null && !cached.trim().isEmpty()) {
            // The download may finish after the view is gone; FetchCitasTask checks isAdded and
            // webView before using the result.
            new Thread(new FetchCitasTask(this, cached, 0)).start();
        }
    }

}
