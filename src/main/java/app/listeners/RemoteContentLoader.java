/*
 * Background job that collects onboarding catalog pages, either from the bundled family or from
 * JSON text downloaded from a URL, turns the parsed entries into a JSON array, and posts an
 * OnboardingLauncher to the UI thread. The keys handed to the parser are the base items followed
 * by each source section's key. A blank URL, a non-2xx status or a download exception leaves the
 * JSON null, and the launcher is posted anyway, so onboarding opens with or without a catalog. It
 * does blocking network I/O, so it must run off the main thread.
 */
package app.listeners;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import onboarding.CatalogEntry;
import onboarding.OnboardingSection;
import onboarding.OnboardingUtils;

import belnolix.com.myradio.MainActivity;

public final class RemoteContentLoader implements Runnable {

    public final MainActivity activity;

    public final ArrayList baseItems;

    public final ArrayList sourceItems;

    public final boolean useBundled;

    public final String sourceUrl;

    public final ArrayList selectedItems;

    public final boolean showAll;

    public RemoteContentLoader(MainActivity activity, ArrayList baseItems, ArrayList sourceItems, boolean useBundled, String sourceUrl, ArrayList selectedItems, boolean showAll) {
        super();
        this.activity = activity;
        this.baseItems = baseItems;
        this.sourceItems = sourceItems;
        this.useBundled = useBundled;
        this.sourceUrl = sourceUrl;
        this.selectedItems = selectedItems;
        this.showAll = showAll;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        ArrayList arr = this.baseItems;

        String sourceUrl = this.sourceUrl;
        // Copies baseItems so adding section keys leaves the caller's list alone; base ["a"] with
        // sections keyed "b" and "c" gives ["a", "b", "c"].
        ArrayList keys = new ArrayList<>(arr);
        for (Object section : this.sourceItems) {
            keys.add(((OnboardingSection) section).key);
        }
        ArrayList entries = null;
        if (this.useBundled) {
            String family;
            synchronized (OnboardingUtils.class) {
                // The current family is read while holding the OnboardingUtils class lock.
                family = OnboardingUtils.currentFamily;
            }
            entries = OnboardingUtils.parsePages(family, keys);
        } else {
            // A null or blank URL skips the download and leaves entries null.
            if (sourceUrl != null && !sourceUrl.trim().isEmpty()) {
                String url = sourceUrl.trim();
                HttpURLConnection connection = null;
                String text = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    // Each timeout is 8000 ms, so a stalled connect or read gives up after about 8
                    // seconds instead of holding the thread.
                    connection.setConnectTimeout(8000);
                    connection.setReadTimeout(8000);
                    connection.setUseCaches(false);
                    // Caching is turned off on the connection and through request headers so each
                    // run fetches the current catalog.
                    connection.setRequestProperty("Cache-Control", "no-cache, no-store, max-age=0");
                    connection.setRequestProperty("Pragma", "no-cache");
                    int code = connection.getResponseCode();
                    if (code >= 200 && code < 300) {
                        StringBuilder sb = new StringBuilder();
                        BufferedReader reader = new BufferedReader(
                            new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
                        String line;
                        while ((line = reader.readLine()) != null) {
                            // Lines are joined without separators; JSON tolerates this because
                            // line breaks between tokens are only whitespace.
                            sb.append(line);
                        }
                        reader.close();
                        text = sb.toString();
                    }
                } catch (Exception e) {
                } finally {
                    if (connection != null) connection.disconnect();
                }

                // text is still null after a non-2xx status or any exception, so entries stay null
                // and no JSON is built.
                if (text != null) {
                    entries = OnboardingUtils.parsePages(text, keys);
                }
            }
        }
        String json = null;
        if (entries != null) {
            JSONArray array = new JSONArray();
            for (Object elem : entries) {
                CatalogEntry entry = (CatalogEntry) elem;
                try {
                    JSONObject map = new JSONObject();
                    // Image, family and size are written only when present, while title and text
                    // are always written; an entry whose put throws is left out of the array.
                    if (entry.image != null) map.put("imagen", entry.image);
                    if (entry.family != null) map.put("familia", entry.family);
                    if (entry.size != null) map.put("tamano", entry.size);
                    map.put("titulo", entry.title);
                    map.put("texto", entry.text);
                    array.put(map);
                } catch (Exception ignored) {
                }
            }
            // An empty entries list still yields "[]", which the launcher receives instead of
            // null.
            json = array.toString();
        }

        // The launcher's items come from sourceItems, its source items from baseItems and its
        // extras from selectedItems.
        activity.runOnUiThread(new OnboardingLauncher(
                activity, this.sourceItems, this.baseItems, this.selectedItems, this.showAll, json));
    }
}
