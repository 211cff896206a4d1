/*
 * Exposes methods to the page's JavaScript once the fragment registers this bridge on its WebView.
 * Calls arrive on a WebView background thread, so each UI-touching method first checks that the
 * fragment is still added and then posts its work to the activity's UI thread. Share and copy
 * requests become ShareOrCopyTask runs with kind 0 and 1.
 */
package citas;

import android.webkit.JavascriptInterface;

import androidx.fragment.app.Fragment;
import androidx.media3.exoplayer.audio.c_2;
import androidx.media3.exoplayer.audio.h_2;

import com.google.android.gms.internal.ads.dh;
import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import org.json.JSONObject;

public final class CitasJsBridge {
	
	public final CitasFragment fragment;
	
	public CitasJsBridge(CitasFragment host) {
		fragment = host;
	}

    /** La página informa su altura. */
    @JavascriptInterface
    public void alturaPagina(int altura) {
        Fragment f = fragment;
        // Non-positive heights are ignored, and so are reports that arrive after the fragment is
        // detached, because requireActivity would throw then.
        if (!f.isAdded() || altura <= 0) return;
        f.requireActivity().runOnUiThread(new c_2(altura, 5, this));
    }

    /**
     * Idioma, nombre de la app y enlace a la tienda para la página.
     */
    @JavascriptInterface
    public String citasConfig() {
        Fragment f = fragment;
        // Only two languages are offered to the page; any false result from the check means
        // English.
        String lang = dh.x("es") ? "es" : "en";
        try {
            JSONObject o = new JSONObject();
            o.put("lang", lang);
            o.put("appName", f.getString(R.string.app_name));
            o.put("storeUrl", "https://play.google.com/store/apps/details?id="
                    + f.requireContext().getPackageName());
            return o.toString();
        } catch (Exception e) {
            // If building the object fails, the page still gets a minimal config with Spanish as
            // its language.
            return "{\"lang\":\"es\"}";
        }
    }

    /** Compartir el texto recibido de la página. */
    @JavascriptInterface
    public void shareImage(String text) {
        // Blank text is dropped here, before any switch to the UI thread.
        if (text == null || text.trim().isEmpty()) return;
        Fragment f = fragment;
        if (!f.isAdded()) return;
        f.requireActivity().runOnUiThread(new ShareOrCopyTask(this, text, 0));
    }

    /** Copiar la cita al portapapeles. */
    @JavascriptInterface
    public void copyText(String text) {
        if (text == null || text.trim().isEmpty()) return;
        Fragment f = fragment;
        if (!f.isAdded()) return;
        f.requireActivity().runOnUiThread(new ShareOrCopyTask(this, text, 1));
    }

    /** La página avisa de que terminó la lectura. */
    @JavascriptInterface
    public void finDeLectura(boolean nuevaSesion) {
        Fragment f = fragment;
        if (!f.isAdded()) return;
        f.requireActivity().runOnUiThread(new h_2(4, this, nuevaSesion));
    }
}
