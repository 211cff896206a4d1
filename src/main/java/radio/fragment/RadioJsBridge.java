/*
 * Exposes to the page's script a stop-playback call, a language config and two view requests.
 * JavaScript interface methods run off the UI thread, so setFullscreen and setLandscape post an
 * OrientationRunnable to it instead of touching views.
 */
package radio.fragment;

import android.webkit.JavascriptInterface;

import app.radio.PlaybackController;

import com.google.android.gms.internal.ads.dh;

import org.json.JSONObject;

public final class RadioJsBridge {
    public final RadioFragment fragment;

    public RadioJsBridge(RadioFragment fragment) {
        this.fragment = fragment;
    }

    @JavascriptInterface
    public void callaLaRadio() {
        PlaybackController.stopPlayback();
    }

    @JavascriptInterface
    public String freqConfig() {
        // lang is "es" when dh.x("es") is true, else "en"; false gives {"lang":"en"}.
        boolean isSpanish = dh.x("es");
        String lang = "es";
        try {
            JSONObject json = new JSONObject();
            json.put("lang", isSpanish ? lang : "en");
            return json.toString();
        } catch (Exception e) {
            return "{\"lang\":\"es\"}";
        }
    }

    @JavascriptInterface
    public void setFullscreen(boolean enabled) {
        // requireActivity would throw if the fragment is not added.
        if (!this.fragment.isAdded()) {
            return;
        }
        this.fragment.requireActivity().runOnUiThread(new OrientationRunnable(this, enabled, 1));
    }

    @JavascriptInterface
    public void setLandscape(boolean enabled) {
        if (!this.fragment.isAdded()) {
            return;
        }
        this.fragment.requireActivity().runOnUiThread(new OrientationRunnable(this, enabled, 0));
    }
}
