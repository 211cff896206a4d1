package app.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.util.TabScreen;
import belnolix.com.myradio.MainScreen;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The daily test tab: the feed's test is rendered, the ad gate lets the result show, it is shared. */
@RunWith(RobolectricTestRunner.class)
public class TestFragmentTest {

    @Test
    public void testIsRenderedItsResultComesAfterTheAdGateAndIsShared() throws Exception {
        TestFragment tab = TabScreen.find(TabScreen.open("test"), TestFragment.class);
        assertEquals("file:///android_asset/test/index.html", shadowOf(tab.webView).getLastLoadedUrl());
        TestJsBridge bridge = (TestJsBridge) shadowOf(tab.webView).getJavascriptInterface("Android");

        MainScreen.waitFor(() -> tab.resultJson != null);
        bridge.notifyReady();
        String args = TabScreen.pushed(tab.webView, "renderTest");
        JSONObject test = new JSONObject(args.substring(0, args.lastIndexOf(",{")));
        assertEquals("Which radio are you?", test.getString("short_title"));
        assertEquals("Night radio", test.getJSONArray("results").getJSONObject(1).getString("title"));
        assertTrue(args.endsWith("{\"storeUrl\":\"https:\\/\\/play.google.com\\/store\\/apps\\/details?id="
                + tab.requireContext().getPackageName() + "\"}"));

        // Every finished test goes through the interstitial gate (every action with the
        // sample's frequency of 1) and then shows its result.
        for (int i = 0; i < 3; i++) {
            tab.webView.evaluateJavascript("", null);
            bridge.intersticial();
            assertEquals("window.trasAnuncio && window.trasAnuncio()", TabScreen.lastScript(tab.webView));
        }

        bridge.shareResult("I am a night radio");
        TabScreen.lastScript(tab.webView);
        assertEquals("I am a night radio", TabScreen.shared().getStringExtra(Intent.EXTRA_TEXT));
    }
}
