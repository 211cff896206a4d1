package app.wordsearch;

import android.app.Activity;
import android.util.Xml;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * Tarea de {@link SopaFragment}: en el modo 0 descarga las sopas desde la URL recibida,
 * en cualquier otro modo entrega el JSON recibido al WebView.
 */
public final class SopaPuzzleTask implements Runnable {
	
	public final SopaFragment fragment;
	public final int mode;
	public final String input;
	
	public SopaPuzzleTask(SopaFragment fragment, String input, int mode) {
		this.mode = mode;
		this.fragment = fragment;
		this.input = input;
	}
	
	/**
	 * Mode 0 runs on a worker thread and does network I/O. Every other mode runs on the UI thread.
	 */
	@Override public void run() {
		switch (mode) {
			case 0:
				/// Descarga el XML, convierte cada etiqueta `sopa` con atributo `words`
				/// en un objeto JSON (date, author, quote, theme, words)
				/// y entrega el array al WebView en el hilo de la UI.
				String url = input.trim();
				
				HttpURLConnection conn = null;
				String jsonResult = null;
				try {
					conn = (HttpURLConnection) new URL(url).openConnection();
					// A connect or read timeout throws, and nothing is delivered.
					conn.setConnectTimeout(15000);
					conn.setReadTimeout(20000);
					conn.setUseCaches(false);
					//EVITAMOS QUE ANDROID RECIBA DATOS ANTIGUOS
					conn.setRequestProperty("Cache-Control", "no-cache, no-store, max-age=0");
					conn.setRequestProperty("Pragma", "no-cache");
					conn.connect();
					
					JSONArray sopas = new JSONArray();
					
					try (InputStream is = conn.getInputStream()) {
						XmlPullParser parser = Xml.newPullParser();
						//codificacion null: el parser la detecta
						parser.setInput(is, null);
						int eventType = parser.getEventType();
						
						// Only start tags named "sopa", in any letter case, are read, at any
						// nesting depth.
						while (eventType != XmlPullParser.END_DOCUMENT) {
							if (eventType == XmlPullParser.START_TAG
									&& parser.getName() != null
									&& parser.getName().equalsIgnoreCase("sopa")) {
								
								String palabras = parser.getAttributeValue(null, "words");
								// Tags with missing or blank words are skipped. Other missing
								// attributes become empty strings.
								if (palabras != null && !palabras.trim().isEmpty()) {
									JSONObject sopa = new JSONObject();
									String val;
									val = parser.getAttributeValue(null, "date");
									sopa.put("date", val != null ? val : "");
									val = parser.getAttributeValue(null, "author");
									sopa.put("author", val != null ? val : "");
									val = parser.getAttributeValue(null, "quote");
									sopa.put("quote", val != null ? val : "");
									val = parser.getAttributeValue(null, "theme");
									sopa.put("theme", val != null ? val : "");
									sopa.put("words", palabras.trim());
									sopas.put(sopa);
								}
							}
							eventType = parser.next();
						}
					} //al salir del try, se cierra automáticamente el inputStream
					// Returning here still runs the finally block, and no puzzles means nothing is
					// posted.
					if (sopas.length() == 0) return;
					jsonResult = sopas.toString();
				} catch (Exception ignored) {
					//si falla, no hacemos nada
				} finally {
					//cerramos la conexión
					if (conn != null) conn.disconnect();
				}
				
				// jsonResult is still null after any failure.
				if (jsonResult != null) {
					SopaFragment frag = fragment;
					// The fragment may be detached while downloading, and it is checked again on
					// the UI thread.
					Activity activity = frag.getActivity();
					if (activity == null || frag.webView == null)
						return;
					final String finalJson = jsonResult;
					// Mode 1 runs the default branch on the UI thread.
					activity.runOnUiThread(new SopaPuzzleTask(frag, finalJson, 1));
				}
				break;
			default:
				//desencadenamos la inicializacion en el HTML para mostrar la sopa
				SopaFragment frag = fragment;
				if (!frag.isAdded()) return;
				if (frag.webView == null) return;
				
				// input is JSON array text placed directly into the script as a literal. The guard
				// skips the call when the page lacks onRemotePuzzles.
				frag.webView.evaluateJavascript("window.onRemotePuzzles && window.onRemotePuzzles(" + input + ")", null);
				break;
		}
	}
}
