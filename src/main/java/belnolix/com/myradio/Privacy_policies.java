package belnolix.com.myradio;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import app.ads.AppSettings;

import base.BaseActivity;

/**
 * The privacy policy page, opened from Settings: the policy site that AppSettings.baseUrl names,
 * shown in a WebView.
 */
public class Privacy_policies extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policies);
        WebView webView = findViewById(R.id.privacy_web);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(AppSettings.baseUrl);
    }
}
