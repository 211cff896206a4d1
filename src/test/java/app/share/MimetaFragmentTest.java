package app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.util.TabScreen;
import belnolix.com.myradio.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The goal poster tab: the saved goal comes back to the page, the ad gate, the poster's share. */
@RunWith(RobolectricTestRunner.class)
public class MimetaFragmentTest {

    @Test
    public void goalIsKeptAndThePosterIsSharedAsAnImage() throws Exception {
        MimetaFragment tab = TabScreen.find(TabScreen.open("mimeta"), MimetaFragment.class);
        assertEquals("file:///android_asset/mimeta/index.html", shadowOf(tab.webView).getLastLoadedUrl());
        WebBridge bridge = (WebBridge) shadowOf(tab.webView).getJavascriptInterface("Android");

        bridge.notifyReady();
        assertEquals("null", TabScreen.pushed(tab.webView, "renderMeta"));
        bridge.saveGoal("{\"meta\":\"Run 10 km\"}");
        bridge.notifyReady();
        assertEquals("{\"meta\":\"Run 10 km\"}", TabScreen.pushed(tab.webView, "renderMeta"));
        bridge.intersticial();
        assertEquals("window.trasAnuncio && window.trasAnuncio()", TabScreen.lastScript(tab.webView));

        // Robolectric's WebView keeps no frame of its own: the page gets the size it has on a phone.
        tab.webView.setRight(720);
        tab.webView.setBottom(1280);
        bridge.shareDesign(10, 10, 200, 300, 360, 16, "My goal");
        Intent[] sent = {null};
        MainScreen.waitFor(() -> (sent[0] = TabScreen.shared()) != null);
        assertEquals("image/png", sent[0].getType());
        assertEquals("My goal", sent[0].getStringExtra(Intent.EXTRA_TEXT));
        assertNotNull(sent[0].getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
