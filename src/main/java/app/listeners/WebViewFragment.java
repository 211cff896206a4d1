/*
 * Shows one of the configured site URLs in a WebView and saves files the page offers for download.
 * onCreate registers the permission launcher, and onViewCreated configures the web view, its
 * clients and listeners and then loads the entry in AppSettings.siteUrls for the "slot" argument.
 * downloadIfPermitted either starts the download at once or, below API 29 without storage write
 * permission, saves the request in the pending fields and asks for permission. The permission
 * result is delivered to a CallbackAdapter.
 */
package app.listeners;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.activity.result.contract.ActivityResultContracts;

import app.ads.AppSettings;
import app.adapter.CallbackAdapter;

import com.google.android.gms.internal.ads.hw;
import com.google.android.gms.internal.ads.rp0;
import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import androidx.core.content.ContextCompat;

public class WebViewFragment extends Fragment {
    public ActivityResultLauncher<String> permissionLauncher;
    public String pendingUrl, pendingUserAgent, pendingContentDisposition, pendingMimeType;
    public WebView webView;
    public ProgressBar progressBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // registerForActivityResult has to be called before the fragment is started, so the
        // launcher is created here rather than when a download begins.
        this.permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new CallbackAdapter(this, 12));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_webview, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        webView = view.findViewById(R.id.webview);
        progressBar = view.findViewById(R.id.progress);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // -1 is WebSettings.LOAD_DEFAULT, the normal cache behavior.
        settings.setCacheMode(-1);

        webView.setWebChromeClient(new hw(this, 3));

        webView.setWebViewClient(new rp0(this, 3));

        webView.setDownloadListener(new DownloadStartListener(this, 1));

        webView.setOnLongClickListener(new ImageLongClickListener(this, 1));

        // The slot argument counts from 1 and defaults to 1. An index outside 0 to 9 falls back to
        // 0, so slot 3 loads siteUrls[2] while slot 0 or 11 loads siteUrls[0]. A null entry loads
        // a blank page.
        int slot = 1;
        if (getArguments() != null) {
            slot = getArguments().getInt("slot", 1);
        }
        int index = slot - 1;
        if (index < 0 || index >= 10) {
            index = 0;
        }
        String url = AppSettings.siteUrls[index];
        if (url == null) {
            url = "about:blank";
        }

        webView.loadUrl(url);
    }

    public final void startDownload(String url, String userAgent, String contentDisposition, String mimetype) {
        try {
            // The guessed name serves both as the download title and as the file name in the
            // public Downloads folder.
            String filename = URLUtil.guessFileName(url, contentDisposition, mimetype);

            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            // The WebView's cookies and user agent are copied onto the request, so the server sees
            // the same session as the page.
            String cookies = CookieManager.getInstance().getCookie(url);
            if (cookies != null) request.addRequestHeader("Cookie", cookies);
            if (userAgent != null) request.addRequestHeader("User-Agent", userAgent);
            request.setMimeType(mimetype);
            request.setTitle(filename);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);

            DownloadManager dm = (DownloadManager) requireContext().getSystemService(Context.DOWNLOAD_SERVICE);
            dm.enqueue(request);

            Toast.makeText(requireContext(), R.string.download_started, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(requireContext(), R.string.download_failed, Toast.LENGTH_SHORT).show();
        }
    }

    public final void downloadIfPermitted(String url, String userAgent, String contentDisposition, String mimetype) {
        // From API 29 on, no storage permission is checked. A check result of 0 is
        // PackageManager.PERMISSION_GRANTED. The arguments are kept in the pending fields so they
        // are still available when the permission result arrives.
        if (Build.VERSION.SDK_INT < 29 && ContextCompat.checkSelfPermission(requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            pendingUrl = url;
            pendingUserAgent = userAgent;
            pendingContentDisposition = contentDisposition;
            pendingMimeType = mimetype;
            permissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
        } else {
            startDownload(url, userAgent, contentDisposition, mimetype);
        }
    }
}
