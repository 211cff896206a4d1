/*
 * Exposes four calls to the harp page: stop the radio, read a small JSON config, and request
 * fullscreen or landscape. The two view requests are dropped when the fragment is not added;
 * otherwise they are handed to the activity's UI thread as an OrientationTask with type 0 for
 * fullscreen and 1 for landscape, because bridge methods run on a WebView background thread rather
 * than the UI thread.
 */
package app.harp;

import android.webkit.JavascriptInterface;

import app.radio.PlaybackController;

import com.google.android.gms.internal.ads.dh;

import org.json.JSONObject;

/**
 * JavaScript bridge exposed to the harp page as "Android".
 */
public final class HarpJsBridge {
    public final HarpFragment fragment;

    public HarpJsBridge(HarpFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Stops the radio playback.
     */
    @JavascriptInterface
    public void callaLaRadio() {
        PlaybackController.stopPlayback();
    }

    @JavascriptInterface
    public String harpConfig() {
        // lang is "es" when dh.x("es") is true and "en" otherwise; if building the JSON fails, the
        // fallback string always reports "es".
        boolean es = dh.x("es");
        try {
            JSONObject json = new JSONObject();
            json.put("lang", es ? "es" : "en");
            return json.toString();
        } catch (Exception e) {
            return "{\"lang\":\"es\"}";
        }
    }

    @JavascriptInterface
    public void setFullscreen(boolean enabled) {
        if (!fragment.isAdded())
            return;
        fragment.requireActivity().runOnUiThread(new OrientationTask(this, enabled, 0));
    }

    @JavascriptInterface
    public void setLandscape(boolean enabled) {
        if (!fragment.isAdded())
            return;
        fragment.requireActivity().runOnUiThread(new OrientationTask(this, enabled, 1));
    }
}
