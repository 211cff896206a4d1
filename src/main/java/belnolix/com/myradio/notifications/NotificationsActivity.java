/*
 * Hosts a bundled HTML notifications page in a WebView whose scripts reach native code through a
 * NotificationsBridge. When launched from a push, it records an "opened" event for that
 * notification. Every creation also asks PushManager to fetch the feed. onDestroy blanks and
 * destroys the WebView.
 */
package belnolix.com.myradio.notifications;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.theme.ThemePalettes;

import com.google.android.material.datepicker.c_2;
import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import androidx.activity.EdgeToEdge;

import app.notifications.bridge.NotificationsBridge;

import java.util.WeakHashMap;

import base.BaseActivity;

import androidx.core.view.ViewCompat;

import app.push.PushManager;

public class NotificationsActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ThemePalettes.applyTheme(this);
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);

        View root = findViewById(R.id.notif_root);
        c_2 insetsListener = new c_2(13);
        ViewCompat.setOnApplyWindowInsetsListener(root, insetsListener);

        webView = findViewById(R.id.notif_web);
        WebSettings s = webView.getSettings();
        // The bundled page needs JavaScript and DOM storage; its scripts see the bridge as the
        // global object "Android".
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        webView.addJavascriptInterface(new NotificationsBridge(this), "Android");
        webView.loadUrl("file:///android_asset/notifications/index.html");

        // Only a launch carrying from_push=true is tracked; notif_id and title are null if their
        // extras were not sent.
        if (getIntent() != null && getIntent().getBooleanExtra("from_push", false)) {
            String notifId = getIntent().getStringExtra("notif_id");
            String title = getIntent().getStringExtra("title");
            PushManager.trackEvent(getApplicationContext(), "opened", notifId, PushManager.appId, title);
        }

        // Runs on every creation, not only push launches, and uses the application context rather
        // than the activity.
        PushManager.fetchFeed(getApplicationContext());
    }

    @Override
    public final void onDestroy() {
        if (webView != null) {
            // Loading a blank page first stops the local page before destroy; nulling the field
            // makes a second pass skip this block.
            webView.loadUrl("about:blank");
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
