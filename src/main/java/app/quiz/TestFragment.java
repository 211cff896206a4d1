/*
 * Shows a quiz in a WebView that loads a bundled HTML page and exposes a TestJsBridge to it under
 * the name Android. When AppSettings.goalExtra is not blank, onViewCreated starts a TestFetchTask
 * on a new thread; that task later stores the chosen test JSON in resultJson and calls renderTest.
 * The page's notifyReady callback also leads to renderTest, so whichever finishes last, page load
 * or fetch, renders the current data. The static helpers validate and localize test objects for
 * the fetch task.
 */
package app.quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import app.ads.AppSettings;
import app.myradio.background.MessageBuilder;
import text.LocalizedText;
import app.util.AppHelpers;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class TestFragment extends Fragment {

    public WebView webView;
    /**
     * Serialized test JSON, set on the UI thread by TestFetchTask. Null means there is no test and
     * is rendered as the JavaScript null.
     */
    public String resultJson;
    /**
     * Passed to AdLoader.showInterstitial by TestUiTask and replaced with that call's return
     * value.
     */
    public int mode = 1;

    private static final String[] LOC_FIELDS =
            new String[] { "short_title", "clickbait_title", "intro", "share_intro" };

    /**
     * Mutates test in place. It localizes the top-level LOC_FIELDS, each question's q, each
     * answer's t and each result's title, text and share, skipping entries that are not objects.
     */
    public static void localizeTest(JSONObject test) {
        for (String f : LOC_FIELDS) LocalizedText.localize(f, test);
        JSONArray questions = test.optJSONArray("questions");
        if (questions != null) {
            for (int i = 0; i < questions.length(); i++) {
                JSONObject q = questions.optJSONObject(i);
                if (q == null) continue;
                LocalizedText.localize("q", q);
                JSONArray answers = q.optJSONArray("answers");
                if (answers != null) {
                    for (int j = 0; j < answers.length(); j++) {
                        JSONObject a = answers.optJSONObject(j);
                        if (a != null) LocalizedText.localize("t", a);
                    }
                }
            }
        }
        JSONArray results = test.optJSONArray("results");
        if (results != null) {
            for (int i = 0; i < results.length(); i++) {
                JSONObject r = results.optJSONObject(i);
                if (r == null) continue;
                LocalizedText.localize("title", r);
                LocalizedText.localize("text", r);
                LocalizedText.localize("share", r);
            }
        }
    }

    /**
     * Accepts a test only when questions and results are non-empty arrays and every question is an
     * object with at least two answers. A single question with one answer rejects the whole test;
     * result entries themselves are not checked.
     */
    public static boolean isValidTest(JSONObject t) {
        JSONArray questions = t.optJSONArray("questions");
        JSONArray results = t.optJSONArray("results");
        if (questions == null || results == null) return false;
        if (questions.length() == 0 || results.length() == 0) return false;
        for (int i = 0; i < questions.length(); i++) {
            JSONObject q = questions.optJSONObject(i);
            if (q == null) return false;
            JSONArray a = q.optJSONArray("answers");
            if (a == null || a.length() < 2) return false;
        }
        return true;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_test, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        webView = view.findViewById(R.id.test_web);
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.addJavascriptInterface(new TestJsBridge(this), "Android");

        webView.loadUrl("file:///android_asset/test/index.html");

        final String goal = AppSettings.goalExtra;
        if (goal != null && !goal.trim().isEmpty()) {
            // The fetch does network I/O, so it runs off the main thread. With no goal, resultJson
            // is null and the page receives null when it reports ready.
            new Thread(new TestFetchTask(this, goal, 0)).start();
        } else {
            resultJson = null;
        }
    }

    public final void renderTest() {
        if (!isAdded() || webView == null) return;
        // The JSON text is spliced into the script as a literal, so a missing result must become
        // the token null.
        final String json = resultJson != null ? resultJson : "null";
        String storeJson = "{}";
        try {
            storeJson = new JSONObject()
                    .put("storeUrl", "https://play.google.com/store/apps/details?id=" + requireContext().getPackageName())
                    .toString();
        } catch (Exception ignored) {
        }
        // The pieces form a call guarded by window.renderTest, so running it before the page
        // defines that function does nothing; notifyReady renders again later.
        webView.evaluateJavascript(MessageBuilder.build("window.renderTest && window.renderTest(", json, ",", storeJson, ")"), null);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) webView.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            AppHelpers.applyWebTheme(webView, requireContext());
        }
    }

    @Override
    public final void onDestroyView() {
        if (webView != null) {
            webView.loadUrl("about:blank");
            webView.destroy();
            // Nulling webView lets pending bridge tasks and renderTest see that the view is gone
            // and skip their work.
            webView = null;
        }
        super.onDestroyView();
    }
}
