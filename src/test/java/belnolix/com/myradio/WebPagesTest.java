/*
 * Robolectric tests of the web screens. A WebViewFragment tab loads the site for its slot from the
 * configured list. Its progress bar tracks the chrome client's progress. WebViewActivity opens the
 * site and title of the slot passed in "extra_slot". It hands downloads to DownloadManager and
 * lets the back button walk the WebView history before it finishes. Its WebViewClient keeps web
 * links inside the page and sends other schemes out in an ACTION_VIEW intent. ShadowWebView only
 * records the URLs it is asked to load, so no page is actually fetched.
 */
package belnolix.com.myradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ads.AppSettings;
import app.ads.SampleConfig;
import app.listeners.WebViewFragment;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The web tabs and the in-app page: the site of their slot, progress, back, downloads, links. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    /**
     * A page URL on the local content server; since the shadow WebView only records it, the server
     * need not run.
     */
    private static final String SITE = "http://localhost:8765/web/index.html";
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    @Test
    public void aWebTabLoadsTheSiteOfItsSlotAndShowsItsProgress() {
        SampleConfig.use(app, SampleConfig.sampleWith("tabOrder", "web2,home", "siteUrls", "|https://b.example/"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebViewFragment tab = null;
        // The loop keeps the last WebViewFragment among the activity's fragments.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WebViewFragment) tab = (WebViewFragment) fragment;
        }
        ShadowWebView web = shadowOf(tab.webView);
        assertEquals("https://b.example/", web.getLastLoadedUrl());

        // At 40 the bar is shown with that progress; at 100 the page is done and the bar is
        // hidden.
        web.getWebChromeClient().onProgressChanged(tab.webView, 40);
        assertEquals(View.VISIBLE, tab.progressBar.getVisibility());
        assertEquals(40, tab.progressBar.getProgress());
        web.getWebChromeClient().onProgressChanged(tab.webView, 100);
        assertEquals(View.GONE, tab.progressBar.getVisibility());
    }

    @Test
    public void thePageOfASlotShowsItsSiteDownloadsAndGoesBackThroughItsHistory() {
        // Slot numbers are one-based, so slot 2 reads index 1 of siteUrls and relaxAudioTitles.
        AppSettings.siteUrls[1] = SITE;
        AppSettings.relaxAudioTitles[1] = "Docs";
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(app, WebViewActivity.class).putExtra("extra_slot", 2)).setup().get();
        ShadowWebView web = shadowOf(page.webView);
        assertEquals(SITE, web.getLastLoadedUrl());
        assertEquals("Docs", ((TextView) page.findViewById(R.id.tooltext)).getText().toString());

        // The arguments are URL, user agent, content disposition, MIME type and length, as in
        // DownloadListener.onDownloadStart.
        web.getDownloadListener().onDownloadStart("http://localhost:8765/media/rain.wav", "agent", "", "audio/wav", 10);
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        // The WebView's user agent is passed on as a request header, so the download is made with
        // the same agent.
        assertTrue(shadowOf(shadowOf(downloads).getRequest(0)).getRequestHeaders()
                .contains(android.util.Pair.create("User-Agent", "agent")));

        // While the WebView has history, back calls goBack once and leaves the page open.
        web.setCanGoBack(true);
        page.findViewById(R.id.back).performClick();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(page.isFinishing());
        // With no history left, back finishes the page.
        web.setCanGoBack(false);
        page.findViewById(R.id.back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void webLinksStayInThePageAndOtherLinksOpenOutside() {
        // With no "extra_slot" extra, the page opens the first entry of siteUrls.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        assertEquals(AppSettings.siteUrls[0], shadowOf(page.webView).getLastLoadedUrl());
        // Returning false lets the WebView load the https link itself, and no activity is started.
        assertFalse(shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, request("https://a.example/next")));
        assertNull(shadowOf(app).getNextStartedActivity());

        // Returning true means the app handled the link, here by starting an ACTION_VIEW intent
        // with the mailto URI.
        assertTrue(shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, request("mailto:a@b.example")));
        Intent outside = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("mailto:a@b.example", outside.getDataString());
    }

    /**
     * A hand-built main-frame GET with a gesture and no headers, enough to give
     * shouldOverrideUrlLoading a URL.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        };
    }
}
