/*
 * Opens the harp, ASCII art, roulette, random pick, bottle and theremin tabs in turn and checks
 * that each WebView loads its bundled asset page. For the harp, ASCII art, roulette and bottle
 * pages it also checks that the "Android" bridge answers as the page expects. The settings are set
 * after the activity exists, because the bridges read them only when asked for their config. Each
 * tab fragment's webView is read by reflection, so these fragments need a public field of that
 * name. Last, it checks that a landscape request from the harp page is ignored while another tab
 * is shown.
 */
package app.harp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import app.ads.AppSettings;
import app.aleatorio.AleatorioFragment;
import app.util.TabScreen;

import belnolix.com.myradio.MainActivity;

import bottle.BottleFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import roulette.RouletteFragment;

import theremin.ThereminFragment;

import web.bridge.AsciiFragment;
import web.bridge.ShareBridge;

/**
 * The harp, ASCII art, roulette, random pick, bottle and theremin tabs each open their page; the
 * wheel and the bottle get their settings in the app's language, empty entries left out.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherToolTabsTest {

    @Test
    public void eachTabOpensItsPage() throws Exception {
        MainActivity activity = TabScreen.open("harp,asciiart,ruleta,aleatorio,botella,theremin");
        // The empty entry between the bars is dropped and " No " is trimmed, so the wheel config
        // lists just "Yes" and "No".
        AppSettings.wheelOptionsEn = "Yes||No ";
        AppSettings.wheelMinSpins = 3;
        AppSettings.wheelMaxSpins = 6;
        AppSettings.bottleNamesEn = "Ann|Bob";
        // The lone space between bars is an empty dare and is left out, giving ["Sing","Dance"].
        AppSettings.bottleDaresEn = "Sing| |Dance";
        String[] pages = {"harp", "ascii", "ruleta", "aleatorio", "botella", "theremin"};
        Class<?>[] tabs = {HarpFragment.class, AsciiFragment.class, RouletteFragment.class,
                AleatorioFragment.class, BottleFragment.class, ThereminFragment.class};
        for (int i = 0; i < pages.length; i++) {
            activity.selectItem(i);
            TabScreen.lastScript(new WebView(activity));
            Fragment tab = TabScreen.find(activity, tabs[i].asSubclass(Fragment.class));
            // getField finds public fields only, so a tab without a public webView field makes
            // this throw.
            WebView page = (WebView) tab.getClass().getField("webView").get(tab);
            assertEquals("file:///android_asset/" + pages[i] + "/index.html", shadowOf(page).getLastLoadedUrl());
            Object bridge = shadowOf(page).getJavascriptInterface("Android");
            // The registered bridge differs per tab: roulette and bottle register the fragment
            // itself, harp has its own bridge class and the ASCII page a ShareBridge; the
            // remaining tabs are checked only for their URL.
            if (bridge instanceof HarpJsBridge) {
                assertEquals("en", new JSONObject(((HarpJsBridge) bridge).harpConfig()).getString("lang"));
            } else if (bridge instanceof ShareBridge) {
                ((ShareBridge) bridge).share("(=^.^=)");
                TabScreen.lastScript(page);
                // The shared text wraps the art in a fenced block, with one newline after the
                // opening fence and one before the closing fence.
                assertEquals("```\n(=^.^=)\n```", TabScreen.shared().getStringExtra(Intent.EXTRA_TEXT));
            } else if (bridge instanceof RouletteFragment) {
                assertEquals("{\"lang\":\"en\",\"options\":[\"Yes\",\"No\"],\"minSpins\":3,\"maxSpins\":6}",
                        ((RouletteFragment) bridge).wheelConfig());
            } else if (bridge instanceof BottleFragment) {
                assertEquals("{\"lang\":\"en\",\"names\":[\"Ann\",\"Bob\"],\"dares\":[\"Sing\",\"Dance\"]}",
                        ((BottleFragment) bridge).bottleConfig());
            }
        }
        // The harp page, off screen beside the tab shown, asks for landscape: the screen stays free.
        activity.selectItem(1);
        // With the ASCII art tab shown, the harp fragment still exists beside it, so its bridge
        // can still send a request.
        HarpFragment harp = TabScreen.find(activity, HarpFragment.class);
        ((HarpJsBridge) shadowOf(harp.webView).getJavascriptInterface("Android")).setLandscape(true);
        TabScreen.lastScript(harp.webView);
        // UNSPECIFIED shows that the request did not lock the orientation, because the harp tab
        // was not the one on screen.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
    }
}
