/*
 * Shows one configured web page in a WebView, chosen by the "extra_slot" intent extra, with a
 * banner, a title and a back button. onCreate turns the slot into a URL and title from
 * AppSettings, turns on JavaScript, DOM storage and zoom, attaches the chrome, page, download and
 * long-press handlers, and then loads the page. startDownload passes files to the system
 * DownloadManager. Below Android 10 it may first store its arguments in the pending fields and ask
 * for storage permission, and onRequestPermissionsResult replays the stored call under request
 * code 501. Back presses step through the WebView history before leaving the screen.
 */
package belnolix.com.myradio;

import app.ads.AppSettings;

import ads.BannerLoader;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import app.listeners.ClickDispatcher;
import app.listeners.DownloadStartListener;
import app.listeners.ImageLongClickListener;

import app.theme.ThemePalettes;

import com.google.android.gms.internal.ads.dh;
import com.google.android.gms.internal.ads.hw;
import com.google.android.gms.internal.ads.rp0;
import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import androidx.activity.EdgeToEdge;

import base.BaseActivity;

import androidx.core.content.ContextCompat;

import androidx.core.view.ViewCompat;

public class WebViewActivity extends BaseActivity {

    public WebView webView;
    public ProgressBar progressBar;

    /**
     * These hold the arguments of a download that is waiting for the storage permission. Only
     * pendingUrl is cleared afterwards, and it alone decides whether a permission result leads to
     * a retry or to an error toast.
     */
    public String pendingUrl;
    public String pendingUserAgent;
    public String pendingContentDisposition;
    public String pendingMimeType;



    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ThemePalettes.applyTheme(this);
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView adds content, otherwise the
        // window throws, so this call has to stay ahead of the layout call.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);

        setContentView(R.layout.activity_webview);

        View rootView = findViewById(android.R.id.content);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, new com.google.android.material.datepicker.c_2(8));

        // A missing extra defaults to slot 1, which maps to index 0.
        int slot = getIntent().getIntExtra("extra_slot", 1);
        // Mostrar banner
        ViewGroup adContainer = findViewById(R.id.webview_ad_container);
        BannerLoader.showBanner(this, adContainer, null);

        webView = findViewById(R.id.webview);
        TextView titleView = findViewById(R.id.tooltext);
        ImageView backButton = findViewById(R.id.back);
        progressBar = findViewById(R.id.progress);

        // Obtener URL y título según el slot
        int index = slot - 1;
        // Slots are 1-based, and anything outside 1..10 falls back to the first entry. For
        // example, slot 0 gives index -1 and slot 12 gives index 11, and both become 0.
        if (index < 0 || index >= 10) {
            index = 0;
        }
        String url = AppSettings.siteUrls[index];
        String title = AppSettings.relaxAudioTitles[index];
        String subtitle = AppSettings.relaxAudioNames[index];
        // Con "es" el título y el respaldo se intercambian
        if (dh.x("es")) {
            String localized = subtitle;
            subtitle = title;
            title = localized;
        }
        // If the chosen title is blank the other string is used. If both are blank, the slot
        // number as received is shown, so slot 12 displays "Web 12" even though it loaded entry 0.
        if (title == null || title.trim().isEmpty()) {
            if (subtitle != null && !subtitle.trim().isEmpty()) {
                title = subtitle;
            } else {
                title = "Web " + slot;
            }
        }

        titleView.setText(title);


        backButton.setOnClickListener(new ClickDispatcher(this, 1));


        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Pinch zoom stays active while the on-screen zoom buttons are hidden.
        settings.setDisplayZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        webView.setWebChromeClient(new hw(this, 2));

        webView.setWebViewClient(new rp0(this, 2));



        webView.setDownloadListener(new DownloadStartListener(this, 0));

        webView.setOnLongClickListener(new ImageLongClickListener(this, 0));

        // The page is loaded last, after every handler is attached, so the first load already
        // reports to them.
        webView.loadUrl(url);
    }

    /**
     * Queues a download with the system DownloadManager. The name, headers and destination are all
     * derived from the arguments the WebView supplied.
     */
    public final void startDownload(String url, String userAgent, String contentDisposition, String mimeType) {
        // En Android < 10 necesitamos permiso WRITE_EXTERNAL_STORAGE
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Guardar los datos para reintentar cuando el usuario conceda el permiso
                pendingUrl = url;
                pendingUserAgent = userAgent;
                pendingContentDisposition = contentDisposition;
                pendingMimeType = mimeType;
                // The permission answer arrives later in onRequestPermissionsResult, so this call
                // returns without downloading.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        501);
                return;
            }
        }

        // Any exception while building or enqueuing the request, such as a URL that
        // DownloadManager rejects, ends in the failure toast instead of a crash.
        try {
            // The name is guessed from Content-Disposition, the URL and the MIME type. The same
            // name is used for the notification title and for the file in the public Downloads
            // folder.
            String filename = URLUtil.guessFileName(url, contentDisposition, mimeType);

            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setMimeType(mimeType);

            // Añadir cookies al request si está disponible
            String cookies = CookieManager.getInstance().getCookie(url);
            // DownloadManager fetches the file outside the WebView, so the WebView's cookies for
            // this URL are forwarded to keep a logged-in session valid for the download.
            if (cookies != null) {
                request.addRequestHeader("Cookie", cookies);
            }
            if (userAgent != null) {
                request.addRequestHeader("User-Agent", userAgent);
            }

            request.setTitle(filename);
            request.setDescription(getString(R.string.app_name));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);

            DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            dm.enqueue(request);

            Toast.makeText(this, R.string.download_started, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(this, R.string.download_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onBackPressed() {
        // Back first goes back one page in the WebView history, and only leaves the activity when
        // there is no history left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }



    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 501) {
            // A retry runs startDownload again, which checks the permission a second time before
            // it queues the request.
            if (pendingUrl != null && grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startDownload(pendingUrl, pendingUserAgent, pendingContentDisposition, pendingMimeType);
            } else if (pendingUrl != null) {
                Toast.makeText(this, R.string.download_failed, Toast.LENGTH_SHORT).show();
            }
            // Clearing pendingUrl means a later 501 result with nothing pending produces neither a
            // download nor a toast.
            pendingUrl = null;
        }
    }
}
