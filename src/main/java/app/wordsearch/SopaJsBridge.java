package app.wordsearch;

import android.webkit.JavascriptInterface;

import com.google.android.gms.internal.ads.dh;

import org.json.JSONObject;

import xa.ShareRunnable;

public final class SopaJsBridge {
	public final SopaFragment fragment;
	
	public SopaJsBridge(SopaFragment frag) {
		fragment = frag;
	}
	
	@JavascriptInterface
	public void shareWhatsApp(String texto) {
		// Blank text is ignored before the fragment is touched. The share is posted to the UI
		// thread.
		if (texto == null || texto.trim().isEmpty()) return;
		if (!fragment.isAdded()) return;
		fragment.requireActivity().runOnUiThread(new ShareRunnable(5, this, texto));
	}
	
	/**
	 * El JS llama {@code Android.sopaConfig()} para saber qué idioma mostrar.
	 *
	 * @return JSON con la configuración: {@code { "lang": "es" }} o {@code { "lang": "en" }}
	 */
	@JavascriptInterface
	public String sopaConfig() {
		String lang = dh.x("es") ? "es" : "en";
		try {
			JSONObject config = new JSONObject();
			config.put("lang", lang);
			return config.toString();
		} catch (Exception ignored) {
			// If building the JSON fails, the page receives Spanish.
			return "{\"lang\":\"es\"}";
		}
	}
}
