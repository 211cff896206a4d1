/*
 * A runnable with two modes chosen by kind. Kind 0 runs on a background thread: it downloads XML
 * from the URL in input and collects up to five books that have at least one non-blank thought. It
 * turns each book into a JSON object holding today's thought, then posts a kind 1 task carrying
 * that JSON text to the UI thread. Kind 1 hands the text to the page's renderCitas function if the
 * fragment still has its WebView. Any network or parse failure leaves the page as it was.
 */
package citas;

import android.app.Activity;
import android.util.Xml;

import text.LocalizedText;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public final class FetchCitasTask implements Runnable {
	  public final int kind;
	  public final CitasFragment fragment;
	  public final String input;

	  public FetchCitasTask(CitasFragment fragment, String input, int kind) {
		  this.kind = kind;
		  this.fragment = fragment;
		  this.input = input;
	  }

	  public final void run() {
		  switch (kind) {
		  	case 0: {
		          String url = input.trim();
		          HttpURLConnection conn = null;
		          String json = null;
			      try {
			          conn = (HttpURLConnection) new URL(url).openConnection();
			          // These limits bound the wait to 15 s to connect and 20 s per read; the
			          // local cache is off and the headers ask the server for a fresh copy on each
			          // load.
			          conn.setConnectTimeout(15000);
			          conn.setReadTimeout(20000);
			          conn.setUseCaches(false);
			          conn.setRequestProperty("Cache-Control", "no-cache, no-store, max-age=0");
			          conn.setRequestProperty("Pragma", "no-cache");
			          conn.connect();
			
			          ArrayList<Cita> citas = new ArrayList<>();
			          try (InputStream in = conn.getInputStream()) {
			              XmlPullParser parser = Xml.newPullParser();
			              // A null encoding lets the parser detect it from the stream.
			              parser.setInput(in, null);
			
			              String title = null, author = null;
			              ArrayList<String> thoughts = null;
			              int event = parser.getEventType();
			              while (event != XmlPullParser.END_DOCUMENT) {
			                  String tag = parser.getName();
			                  if (event == XmlPullParser.START_TAG && tag != null) {
			                      // Each libro start tag begins a new book; LocalizedText.pick
			                      // chooses between the base attribute and its _en variant.
			                      if (tag.equalsIgnoreCase("libro")) {
			                          title = LocalizedText.pick(
			                                  parser.getAttributeValue(null, "titulo"),
			                                  parser.getAttributeValue(null, "titulo_en"));
			                          author = LocalizedText.pick(
			                                  parser.getAttributeValue(null, "autor"),
			                                  parser.getAttributeValue(null, "autor_en"));
			                          thoughts = new ArrayList<>();
			                      } else if (tag.equalsIgnoreCase("pensamiento") && thoughts != null) {
			                          String en = parser.getAttributeValue(null, "en");
			                          // nextText leaves the parser on the closing tag, so the next
			                          // call at the loop end moves past this pensamiento.
			                          String p = LocalizedText.pick(parser.nextText(), en);
			                          // Blank thoughts are skipped, and pensamiento tags outside a
			                          // libro are ignored because thoughts is null there.
			                          if (!p.trim().isEmpty()) thoughts.add(p.trim());
			                      }
			                  } else if (event == XmlPullParser.END_TAG && tag != null
			                          && tag.equalsIgnoreCase("libro") && thoughts != null) {
			                      // A book without thoughts is discarded, and setting thoughts to
			                      // null afterwards keeps stray pensamiento tags from attaching to
			                      // it.
			                      if (!thoughts.isEmpty()) {
			                          citas.add(new Cita(title, author, thoughts));
			                          // The break leaves the parse loop after the fifth book, so
			                          // the rest of the document is never read.
			                          if (citas.size() >= 5) break;
			                      }
			                      thoughts = null;
			                  }
			                  event = parser.next();
			              }
			          }
			          if (!citas.isEmpty()) {
			          // Re-serializar al formato JSON que espera la página: [{titulo,autor,pensamiento}]
			              JSONArray arr = new JSONArray();
			              for (Cita c : citas) {
			                  JSONObject o = new JSONObject();
			                  o.put("titulo", c.title);
			                  o.put("autor", c.author);
			                  // Each book sends the page only one thought, the one that
			                  // dailyThought picks for today.
			                  o.put("pensamiento", c.dailyThought());
			                  arr.put(o);
			              }
			              json = arr.toString();
			          }
			      } catch (Exception ignored) {
			          // Falla silenciosa.
			      } finally {
			          if (conn != null) conn.disconnect();
			      }
			      Activity activity = fragment.getActivity();
			      // The result is posted only when there is JSON and the fragment still has an
			      // activity and a WebView; otherwise the download is dropped.
			      if (json != null && activity != null && fragment.webView != null) {
			          activity.runOnUiThread(
			                  new FetchCitasTask(fragment, json, 1));
			      }
		          return;
			        
		  	}
		    default: {
		    	if (fragment.isAdded() && fragment.webView !=null) {
		    		// The JSON array text is inserted as a literal argument, and the
		    		// window.renderCitas guard avoids a script error if the page does not define
		    		// it.
		    		fragment.webView.evaluateJavascript(
		  	                "window.renderCitas && window.renderCitas(" + input + ")", null);
		    	}
		    	return;
		    }
		    
		  }
		  
	  }
	}
