package app.piano;

import android.app.Activity;
import android.util.Xml;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * Loads remote piano song collections off the main thread and hands the data
 * back to the piano WebView.
 *
 * <ul>
 *   <li>Mode 0 fetches the remote XML from the given URL, parses it into a
 *       JSON array and forwards it to another loader on the UI thread.</li>
 *   <li>Any other mode evaluates that JSON in the piano WebView through
 *       {@code window.onRemoteSongs(...)}.</li>
 * </ul>
 */
public final class RemoteSongLoader implements Runnable {

    /**
     * Mode 0 runs on a background thread and treats data as a URL. Any other mode runs on the UI
     * thread and treats data as JSON array text.
     */
    public final int mode;
    public final PianoFragment fragment;
    public final String data;

    public RemoteSongLoader(PianoFragment fragment, String data, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                fetchAndParse();
                break;
            default:
                evaluateInWebView();
                break;
        }
    }

    /**
     * Must not run on the main thread, because it does blocking network I/O.
     */
    private void fetchAndParse() {
        // Downloads the remote XML and turns <cancion> entries into a JSON array.
        String urlStr = data.trim();
        // This stays null if anything fails or no entry qualifies, and only a non-null value is
        // handed on.
        String resultJson = null;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(urlStr);
            conn = (HttpURLConnection) url.openConnection();
            // Connecting fails after 15 s and a stalled read after 20 s. Either way the exception
            // ends in the catch below.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(20000);
            // Caching is disabled in both directions so an edited song list is fetched fresh each
            // time.
            conn.setUseCaches(false);
            conn.setRequestProperty("Cache-Control",
                    "no-cache, no-store, max-age=0");
            conn.setRequestProperty("Pragma", "no-cache");
            conn.connect();

            JSONArray songs = new JSONArray();
            try (InputStream is = conn.getInputStream()) {
                XmlPullParser parser = Xml.newPullParser();
                // A null encoding lets the parser detect it from the document itself.
                parser.setInput(is, null);
                int eventType = parser.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    // The tag match ignores case, so <Cancion> and <CANCION> also count.
                    if (eventType == XmlPullParser.START_TAG
                            && parser.getName() != null
                            && parser.getName().equalsIgnoreCase("cancion")) {
                        String notes = parser.getAttributeValue(null, "notes");
                        // Entries without usable notes are skipped entirely. A missing name or
                        // tempo only defaults to "".
                        if (notes == null || notes.trim().isEmpty()) {
                            // Advance before continue, or the loop would revisit the same event
                            // forever.
                            eventType = parser.next();
                            continue;
                        }
                        JSONObject song = new JSONObject();
                        String name = parser.getAttributeValue(null, "name");
                        song.put("name", name != null ? name : "");
                        String tempo = parser.getAttributeValue(null, "tempo");
                        // Tempo is passed on as text and is never parsed as a number.
                        song.put("tempo", tempo != null ? tempo : "");
                        song.put("notes", notes.trim());
                        songs.put(song);
                    }
                    eventType = parser.next();
                }
            }
            // An empty result means the page is never called.
            if (songs.length() > 0) {
                resultJson = songs.toString();
            }
        } catch (Exception ignored) {
            // Network or parse failure: no songs are handed to the page.
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        if (resultJson != null) {
            PianoFragment f = this.fragment;
            // The fragment may have been detached or its view destroyed during the download.
            Activity activity = f.getActivity();
            if (activity != null && f.webView != null) {
                // The WebView may only be touched on the UI thread, so a mode-1 loader carrying
                // the JSON is posted there.
                activity.runOnUiThread(
                        new RemoteSongLoader(f, resultJson, 1));
            }
        }
    }

    private void evaluateInWebView() {
        // Hands the remote songs to the piano page via window.onRemoteSongs.
        PianoFragment f = this.fragment;
        // This is checked again because state can change between posting and running.
        if (!f.isAdded() || f.webView == null) {
            return;
        }
        // The JSON array text is inserted as a JavaScript literal. If the page has not defined
        // onRemoteSongs, the expression does nothing.
        String js = "window.onRemoteSongs && window.onRemoteSongs(" + data + ")";
        f.webView.evaluateJavascript(js, null);
    }
}
