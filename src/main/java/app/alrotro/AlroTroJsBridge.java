package app.alrotro;

import android.webkit.JavascriptInterface;

import androidx.media3.exoplayer.audio.c_2;
import androidx.media3.exoplayer.audio.h_2;

import app.video.DispatchRunnable;

import xa.ShareRunnable;

/**
 * JavaScript <-> Java bridge for the AlroTro WebView page.
 *
 * <p>This interface is exposed via {@code addJavascriptInterface(bridge, "Android")}
 * and lets the HTML/JS micro-story page call into the native Android layer.
 * Every call is ignored while the fragment is not added.</p>
 */
public final class AlroTroJsBridge {
    public final AlroTroFragment fragment;
    
    public AlroTroJsBridge(AlroTroFragment frag) {
        fragment = frag;
    }
    
    /**
     * Called by index.html once the DOM is ready to receive story data.
     */
    @JavascriptInterface
    public void notifyReady() {
        // JavaScript interface methods run on a WebView background thread, so the UI work is
        // posted to the UI thread. The fragment is checked first because requireActivity throws
        // once it is detached.
        if (!fragment.isAdded()) return;
        fragment.requireActivity().runOnUiThread(new DispatchRunnable(this, 16));
    }
    
    /**
     * Called by index.html with the page height; non-positive values are ignored.
     *
     * @param px the reported page height
     */
    @JavascriptInterface
    public void alturaPagina(int px) {
        // Zero and negative heights are dropped before anything is posted.
        if (!fragment.isAdded() || px <= 0) return;
        
        fragment.requireActivity().runOnUiThread(new c_2(px, 6, this));
    }
    
    /**
     * Called by index.html when the user reaches the end of the story.
     *
     * @param siguiente flag reported by the page
     */
    @JavascriptInterface
    public void finDeLectura(boolean siguiente) {
        if (!fragment.isAdded()) return;
        fragment.requireActivity().runOnUiThread(new h_2(5, this, siguiente));
    }
    
    /**
     * Called by index.html to share the current story text.
     *
     * @param texto the story text to share; blank text is ignored
     */
    @JavascriptInterface
    public void shareStory(String texto) {
        if (!fragment.isAdded()) return;
        // Null or whitespace-only text is ignored, so an empty share is never started.
        if (texto == null || texto.trim().isEmpty()) return;
        
        fragment.requireActivity().runOnUiThread(new ShareRunnable(4, this, texto));
    }
}
