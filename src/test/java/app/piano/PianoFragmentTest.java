/*
 * Checks the piano tab's WebView page: it loads the bundled asset, and its "Android" bridge
 * returns a config in the app language. The feed's songs are pushed into the page through an
 * onRemoteSongs script call, and the bridge's landscape and full screen requests change the
 * activity. The songs arrive after the page has loaded, so the test polls the last evaluated
 * script for that call. Switching tabs at the end shows that a request from a tab out of view
 * leaves the orientation free.
 */
package app.piano;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.view.View;

import app.util.TabScreen;
import belnolix.com.myradio.MainScreen;

import belnolix.com.myradio.MainActivity;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The piano tab: its page, the songs of the feed, and the page's landscape and full screen. */
@RunWith(RobolectricTestRunner.class)
public class PianoFragmentTest {

    @Test
    public void songsReachThePageWhichSetsLandscapeAndFullScreen() throws Exception {
        MainActivity activity = TabScreen.open("piano,asciiart");
        PianoFragment tab = TabScreen.find(activity, PianoFragment.class);
        assertEquals("file:///android_asset/piano/index.html", shadowOf(tab.webView).getLastLoadedUrl());
        PianoJsBridge bridge = (PianoJsBridge) shadowOf(tab.webView).getJavascriptInterface("Android");
        assertEquals("en", new JSONObject(bridge.pianoConfig()).getString("lang"));

        // String.valueOf turns a null last script, before any script has run, into text that is
        // safe to search.
        MainScreen.waitFor(() -> String.valueOf(shadowOf(tab.webView).getLastEvaluatedJavascript()).contains("onRemoteSongs("));
        // The pushed argument is a JSON array of songs, each with name, tempo and notes.
        JSONArray songs = new JSONArray(TabScreen.pushed(tab.webView, "onRemoteSongs"));
        assertEquals(2, songs.length());
        assertEquals("Twinkle, Twinkle", songs.getJSONObject(0).getString("name"));
        // Tempo comes back as a string, not a number.
        assertEquals("110", songs.getJSONObject(0).getString("tempo"));
        assertEquals("C4 C4 G4 G4 A4 A4 G4:2 F4 F4 E4 E4 D4 D4 C4:2", songs.getJSONObject(0).getString("notes"));

        bridge.setLandscape(true);
        bridge.setFullscreen(true);
        // Landscape means sensor landscape, and full screen hides both the toolbar and the tabs.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(View.GONE, activity.findViewById(R.id.toolbar).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tabs).getVisibility());
        bridge.setFullscreen(false);
        bridge.setLandscape(false);
        // While the piano tab is shown, releasing landscape goes back to portrait, not to
        // unspecified.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tabs).getVisibility());

        // Once the user is on another tab, the page's request leaves the screen free.
        activity.selectItem(1);
        bridge.setLandscape(true);
        // With the ASCII art tab in view, the piano page's request is ignored.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
    }
}
