/*
 * Checks the word search tab. It loads its bundled page, its bridge reports the configured
 * language, and the feed's puzzles reach the page through window.onRemotePuzzles. A share from the
 * page goes out as a send intent to one target package.
 */
package app.wordsearch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.util.TabScreen;
import belnolix.com.myradio.MainScreen;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The word search tab: the feed's puzzles reach the page, and a result is shared. */
@RunWith(RobolectricTestRunner.class)
public class SopaFragmentTest {

    @Test
    public void puzzlesReachThePageAndAResultIsShared() throws Exception {
        // In this setup, the tab key "memoria" is the one that yields the SopaFragment.
        SopaFragment tab = TabScreen.find(TabScreen.open("memoria"), SopaFragment.class);
        assertEquals("file:///android_asset/sopadeletras/index.html", shadowOf(tab.webView).getLastLoadedUrl());
        SopaJsBridge bridge = (SopaJsBridge) shadowOf(tab.webView).getJavascriptInterface("Android");
        assertEquals("en", new JSONObject(bridge.sopaConfig()).getString("lang"));

        // The puzzles arrive asynchronously, so the test waits for the push before parsing its
        // argument.
        MainScreen.waitFor(() -> String.valueOf(shadowOf(tab.webView).getLastEvaluatedJavascript()).contains("onRemotePuzzles("));
        JSONArray puzzles = new JSONArray(TabScreen.pushed(tab.webView, "onRemotePuzzles"));
        assertEquals(2, puzzles.length());
        JSONObject music = puzzles.getJSONObject(1);
        assertEquals("2024-06-01", music.getString("date"));
        assertEquals("Music", music.getString("theme"));
        assertEquals("Plato", music.getString("author"));
        assertEquals("Music gives a soul to the universe.", music.getString("quote"));
        // Strips brackets, quotes and spaces so the JSON word array compares as a plain
        // comma-separated list.
        assertEquals("PIANO,HARP,DRUM,FLUTE,VIOLIN,SONG,TEMPO,CHORD", music.get("words").toString().replaceAll("[\\[\\]\" ]", ""));

        bridge.shareWhatsApp("I found the 8 words");
        // Called only to idle the main looper, so the share has started before it is read.
        TabScreen.lastScript(tab.webView);
        // TabScreen.shared unwraps a chooser and returns the last send intent.
        Intent sent = TabScreen.shared();
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("I found the 8 words", sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
