/*
 * Checks the micro-stories tab through its JavaScript bridge. The fragment loads its asset page
 * and fetches the story feed into storyJson; once the page calls notifyReady, the fragment pushes
 * renderStory with the story chosen by the days since the first opening. alturaPagina sizes the
 * WebView in dp, and shareStory sends the text to the share chooser.
 */
package app.alrotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.util.TabScreen;
import belnolix.com.myradio.MainScreen;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The micro-stories tab: the story of the day, the page's height, the share. */
@RunWith(RobolectricTestRunner.class)
public class AlroTroFragmentTest {

    @Test
    public void theStoryOfTheDayIsRenderedSizedAndShared() throws Exception {
        // First opened yesterday: day 1 of the rotation, the second of the two stories.
        String yesterday = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(System.currentTimeMillis() - 86_400_000L);
        // The date is written before the tab opens so that the fragment reads it when it chooses
        // the story.
        RuntimeEnvironment.getApplication().getSharedPreferences("micro_prefs", 0).edit().putString("inicio", yesterday).apply();
        AlroTroFragment tab = TabScreen.find(TabScreen.open("microhistorias"), AlroTroFragment.class);
        assertEquals("file:///android_asset/microhistorias/index.html", shadowOf(tab.webView).getLastLoadedUrl());
        AlroTroJsBridge bridge = (AlroTroJsBridge) shadowOf(tab.webView).getJavascriptInterface("Android");

        // The page reports ready only after storyJson has arrived, so renderStory has a story to
        // push.
        MainScreen.waitFor(() -> tab.storyJson != null);
        bridge.notifyReady();
        String args = TabScreen.pushed(tab.webView, "renderStory");
        // renderStory gets the story object, then a settings object; cutting at the last ',{'
        // leaves only the story.
        JSONObject story = new JSONObject(args.substring(0, args.lastIndexOf(",{")));
        assertEquals("Coffee for two", story.getString("title"));
        assertTrue(args.contains("\"storeUrl\""));

        bridge.alturaPagina(300);
        TabScreen.lastScript(tab.webView);
        // The 300 is in dp: the height set is 300 times the display density, rounded, for example
        // 600 at density 2.
        assertEquals(Math.round(300 * tab.getResources().getDisplayMetrics().density), tab.webView.getLayoutParams().height);

        bridge.shareStory("Coffee for two");
        TabScreen.lastScript(tab.webView);
        assertEquals("Coffee for two", TabScreen.shared().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aStoryNeedsATitleAndABodyInEachPart() throws Exception {
        // title_en alone is enough for a title; a blank title, no parts, or a part without a body
        // (a teaser only) each fail.
        assertTrue(AlroTroFragment.isStoryComplete(new JSONObject("{title_en:'T',parts:[{body:'b'}]}")));
        assertFalse(AlroTroFragment.isStoryComplete(new JSONObject("{title:' ',parts:[{body:'b'}]}")));
        assertFalse(AlroTroFragment.isStoryComplete(new JSONObject("{title:'T',parts:[]}")));
        assertFalse(AlroTroFragment.isStoryComplete(new JSONObject("{title:'T',parts:[{body:'b'},{teaser:'t'}]}")));
    }
}
