/*
 * Robolectric tests of the ratings page's bridge, OpinionJsBridge, called the way the page calls
 * it. After the tab opens, openPage swaps the fragment's webView for a Page that records every
 * script the app evaluates instead of running it. Results are then read from those recorded calls:
 * renderOpinion, onAggregate, onSubmitResult and onSugerenciaResult. The tests check that a vote
 * is stored once per device, that a refused or invalid vote writes nothing, that averages come
 * back through the aggregate listener, and that suggestions are posted to the content server.
 */
package opinion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import belnolix.com.myradio.ContentServer;
import belnolix.com.myradio.MainActivity;
import belnolix.com.myradio.MainScreen;
import belnolix.com.myradio.OpenTab;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The ratings page's bridge, called as the page calls it (under Robolectric the WebView runs no
 * script), with the Realtime Database replacement behind it. The database lives as long as the
 * JVM, so each test votes on items of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class OpinionTest {

    /** The page: the scripts that the app runs in it. */
    static final class Page extends WebView {
        /**
         * Every script passed to evaluateJavascript, in call order; submit() clears it so that the
         * last result belongs to the call just made.
         */
        final List<String> scripts = new ArrayList<>();

        Page(Context context) {
            super(context);
        }

        @Override
        public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
            scripts.add(script);
        }

        List<String> calls(String function) {
            List<String> found = new ArrayList<>();
            for (String script : scripts) {
                // Keeps scripts of the form "window.f && f(args)" and cuts out args, from the
                // first '(' up to the closing character. For example, "window.onSubmitResult &&
                // onSubmitResult('ok')" yields "'ok'".
                if (script.startsWith("window." + function + " && ")) found.add(script.substring(script.indexOf('(') + 1, script.length() - 1));
            }
            return found;
        }

        String last(String function) {
            List<String> found = calls(function);
            // The newest argument string for the function, or null when none was recorded yet.
            return found.isEmpty() ? null : found.get(found.size() - 1);
        }
    }

    private Page page;
    private OpinionJsBridge bridge;

    private void openPage() throws Exception {
        MainActivity activity = OpenTab.open("opinion");
        OpinionFragment fragment = OpenTab.find(activity, OpinionFragment.class);
        assertEquals("file:///android_asset/opinion/index.html", shadowOf(fragment.webView).getLastLoadedUrl());
        // The bridge is taken from the real WebView before the swap, so it stays the one the page
        // would call.
        bridge = (OpinionJsBridge) shadowOf(fragment.webView).getJavascriptInterface("Android");
        page = new Page(activity);
        // Replacing only the field routes the app's later scripts to Page, where they are
        // recorded.
        fragment.webView = page;
    }

    private String submit(String votes) throws Exception {
        page.scripts.clear();
        bridge.submitVotes(votes);
        MainScreen.waitFor(() -> page.last("onSubmitResult") != null);
        return page.last("onSubmitResult");
    }

    private JSONObject aggregate() throws Exception {
        return new JSONObject(page.last("onAggregate"));
    }

    @Test
    public void aVoteGoesToTheDatabaseAndComesBackAsAveragesAndASecondVoteIsRefused() throws Exception {
        openPage();
        bridge.notifyReady();
        assertTrue(page.last("renderOpinion").startsWith("[{\"key\":\"section_0\",\"title\":"));
        assertTrue(page.last("renderSugerencias").contains("\"titulo\""));
        bridge.requestAggregate();
        // Waits for two aggregate pushes before voting, so the counts checked after the vote start
        // from a known baseline.
        MainScreen.waitFor(() -> page.calls("onAggregate").size() == 2);

        // Unknown keys are dropped and the valid ones are voted, so "unknown" leaves no trace in
        // the stored votes.
        assertEquals("'ok'", submit("{\"section_0\": 4, \"unknown\": 5}"));
        shadowOf(Looper.getMainLooper()).idle();
        // One listener: told of the change, then registered again after "ok"; no more.
        assertEquals(2, page.calls("onAggregate").size());
        JSONObject average = aggregate().getJSONObject("section_0");
        assertEquals(1, average.getInt("count"));
        assertEquals(4.0, average.getDouble("average"), 0);
        // The device's own votes are kept locally, and this record is what refuses a later vote.
        assertEquals("{\"section_0\":4}", bridge.fragment.requireContext()
                .getSharedPreferences("opinion_prefs", 0).getString("my_votes_json", null));

        // A second vote from this device is refused and the count stays at 1.
        assertEquals("'already'", submit("{\"section_0\": 1}"));
        bridge.requestAggregate();
        MainScreen.waitFor(() -> page.last("onAggregate") != null);
        assertEquals(1, aggregate().getJSONObject("section_0").getInt("count"));
    }

    @Test
    public void aRefusedVoteWritesNoneOfItsItemsAndAVoteWithNothingValidIsAnError() throws Exception {
        openPage();
        assertEquals("'ok'", submit("{\"section_1\": 2}"));
        // The refusal covers the whole submission: section_2 is new but is not written either.
        assertEquals("'already'", submit("{\"section_2\": 5, \"section_1\": 3}"));
        bridge.requestAggregate();
        MainScreen.waitFor(() -> page.last("onAggregate") != null);
        assertFalse(aggregate().has("section_2"));
        assertEquals(2.0, aggregate().getJSONObject("section_1").getDouble("average"), 0);

        // With 6 not accepted as a score and "nope" unknown, no item is valid, which gives
        // "error"; unparseable JSON gives "error" too.
        assertEquals("'error'", submit("{\"section_3\": 6, \"nope\": 3}"));
        assertEquals("'error'", submit("not json"));
    }

    @Test
    public void aSuggestionIsPostedToTheContentServer() throws Exception {
        openPage();
        // The server's log persists between tests, so a unique text is used to find this post.
        String text = "More jazz " + System.nanoTime();
        // Surrounding spaces are trimmed before posting, since the stored text matches without
        // them.
        bridge.enviarSugerencia("  " + text + " ");
        MainScreen.waitFor(() -> page.last("onSugerenciaResult") != null);
        assertEquals("true", page.last("onSugerenciaResult"));
        assertTrue(OpenTab.download(ContentServer.BASE + "admin/posted.json").contains("\"texto\": \"" + text + "\""));

        page.scripts.clear();
        // A blank suggestion is rejected with "false".
        bridge.enviarSugerencia(" ");
        MainScreen.waitFor(() -> page.last("onSugerenciaResult") != null);
        assertEquals("false", page.last("onSugerenciaResult"));
    }
}
