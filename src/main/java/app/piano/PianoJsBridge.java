package app.piano;

import android.webkit.JavascriptInterface;

import app.radio.PlaybackController;

import com.google.android.gms.internal.ads.dh;

import org.json.JSONObject;

/**
 * JavaScript bridge exposed to the piano web page as {@code window.Android}.
 * The page calls these methods to read its configuration, stop playback and
 * control orientation/fullscreen.
 */
public final class PianoJsBridge {

    public final PianoFragment fragment;

    public PianoJsBridge(PianoFragment fragment) {
        this.fragment = fragment;
    }

    /** Returns the piano config as a JSON string with the page language. */
    @JavascriptInterface
    public String pianoConfig() {
        // The page only ever receives "es" or "en".
        String lang = dh.x("es") ? "es" : "en";
        try {
            JSONObject o = new JSONObject();
            o.put("lang", lang);
            return o.toString();
        } catch (Exception e) {
            // The fallback keeps the same JSON shape as the normal result.
            return "{\"lang\":\"es\"}";
        }
    }

    /** Asks the app to stop radio playback. */
    @JavascriptInterface
    public void callaLaRadio() {
        // Bridge methods are called on a WebView background thread, not the UI thread.
        PlaybackController.stopPlayback();
    }

    /** Toggles landscape orientation from the piano page. */
    @JavascriptInterface
    public void setLandscape(boolean landscape) {
        PianoFragment f = this.fragment;
        // requireActivity throws when detached, so calls arriving after detachment are dropped.
        if (!f.isAdded()) {
            return;
        }
        // Orientation and view changes must be posted to the UI thread.
        f.requireActivity().runOnUiThread(
                new OrientationTask(this, landscape, 0));
    }

    /** Toggles fullscreen (tabs / ad / system bars) from the piano page. */
    @JavascriptInterface
    public void setFullscreen(boolean fullscreen) {
        PianoFragment f = this.fragment;
        if (!f.isAdded()) {
            return;
        }
        f.requireActivity().runOnUiThread(
                new OrientationTask(this, fullscreen, 1));
    }
}
