package app.util;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import org.json.JSONArray;

/**
 * A tool tab that is one page of the assets, file:///android_asset/&lt;page&gt;/index.html, in a
 * WebView: the roulette, random pick, bottle and theremin tabs. The page calls the tab's own
 * JavascriptInterface methods (its settings) as window.Android.
 */
public class ToolPageFragment extends Fragment {
    public WebView webView;
    private final String page;

    public ToolPageFragment(String page) {
        this.page = page;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tool_page, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = view.findViewById(R.id.tool_page_web);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        AppHelpers.setupWebViewClient(webView);
        webView.addJavascriptInterface(this, "Android");
        webView.loadUrl("file:///android_asset/" + page + "/index.html");
    }

    /** The entries of a setting joined with |, trimmed; empty ones are left out. */
    public static JSONArray entries(String joined) {
        JSONArray list = new JSONArray();
        for (String entry : joined.split("\\|")) {
            if (!entry.trim().isEmpty()) list.put(entry.trim());
        }
        return list;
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
