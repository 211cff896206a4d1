/*
 * Robolectric test of the quotes tab. Opening the tab loads a bundled HTML page into a WebView
 * with a CitasJsBridge registered as "Android". The fragment then pushes the day's quotes into the
 * page asynchronously through a renderCitas(...) script. The bridge is also exercised as the page
 * would call it: shareImage takes a base64 data URL, writes the decoded bytes to a file under the
 * cache's "shared_images" folder and shares it through the app's FileProvider, while copyText puts
 * text on the clipboard.
 */
package citas;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import app.util.TabScreen;
import belnolix.com.myradio.MainScreen;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The quotes tab: the day's quotes reach the page, a quote card is shared as a PNG, one is copied. */
@RunWith(RobolectricTestRunner.class)
public class CitasFragmentTest {

    @Test
    public void quotesReachThePageAndACardIsSharedAsAnImage() throws Exception {
        CitasFragment tab = TabScreen.find(TabScreen.open("citas"), CitasFragment.class);
        assertEquals("file:///android_asset/citas/index.html", shadowOf(tab.webView).getLastLoadedUrl());
        CitasJsBridge bridge = (CitasJsBridge) shadowOf(tab.webView).getJavascriptInterface("Android");
        // citasConfig() returns JSON, and its "lang" follows the default Robolectric locale, which
        // is English.
        assertEquals("en", new JSONObject(bridge.citasConfig()).getString("lang"));

        // The quotes arrive after a background load, so the test waits until a script calling
        // renderCitas has been evaluated.
        MainScreen.waitFor(() -> String.valueOf(shadowOf(tab.webView).getLastEvaluatedJavascript()).contains("renderCitas("));
        JSONArray quotes = new JSONArray(TabScreen.pushed(tab.webView, "renderCitas"));
        assertEquals(3, quotes.length());
        JSONObject first = quotes.getJSONObject(0);
        assertEquals("Letters to Lucilius", first.getString("titulo"));
        assertEquals("Seneca", first.getString("autor"));
        // One thought per book a day.
        String[] thoughts = {"While we wait for life, life passes.", "No wind is favourable to one who does not know where he is going."};
        // The thought is chosen by day of year modulo the number of thoughts; on day 45, for
        // example, 45 % 2 = 1 picks the second one.
        assertEquals(thoughts[Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % 2], first.getString("pensamiento"));

        // A short fixed byte array; the shared file must hold exactly these bytes, so shareImage
        // stores the decoded payload unchanged.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3};
        bridge.shareImage("data:image/png;base64," + Base64.encodeToString(png, Base64.NO_WRAP));
        // A one-element array lets the lambda in waitFor keep the intent it found.
        Intent[] sent = {null};
        MainScreen.waitFor(() -> (sent[0] = TabScreen.shared()) != null);
        assertEquals("image/png", sent[0].getType());
        Uri image = sent[0].getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared URI's authority is the package name plus ".fileprovider", and its last path
        // segment names the file under "shared_images".
        assertEquals(tab.requireContext().getPackageName() + ".fileprovider", image.getAuthority());
        File file = new File(new File(tab.requireContext().getCacheDir(), "shared_images"), image.getLastPathSegment());
        assertArrayEquals(png, Files.readAllBytes(file.toPath()));

        bridge.copyText("While we wait for life, life passes.");
        TabScreen.lastScript(tab.webView);
        ClipboardManager clipboard = tab.requireContext().getSystemService(ClipboardManager.class);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("While we wait"));
    }
}
