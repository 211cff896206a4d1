/*
 * Runs as one of two steps chosen by action. With 0 it runs on a worker thread: it downloads a
 * JSON registry from url, picks the newest valid test dated no later than today, localizes it and
 * posts a new task with action 1 to the UI thread. With any other action it runs on the UI thread,
 * stores the url field in the fragment's resultJson and calls renderTest; in that step the field
 * holds the test JSON text or null. A failed fetch still posts a task, so the page is rendered
 * with null.
 */
package app.quiz;

import android.app.Activity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TestFetchTask implements Runnable {
    /**
     * 0 fetches in the background; any other value delivers a result on the UI thread.
     */
    public final int action;
    /**
     * For action 0 this is the registry address; for other actions it is the serialized test JSON,
     * or null when no test was found.
     */
    public final String url;
    public final TestFragment fragment;

    public TestFetchTask(TestFragment fragment, String url, int action) {
        this.action = action;
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public final void run() {
        JSONArray array;

        switch (action) {
            case 0:
                final String address = url.trim();
                String json = null;
                HttpURLConnection conn = null;
                try {
                    final URL u = new URL(address);
                    conn = (HttpURLConnection) u.openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(20000);
                    conn.setUseCaches(false);
                    conn.setRequestProperty("Cache-Control", "no-cache, no-store, max-age=0");
                    conn.setRequestProperty("Pragma", "no-cache");
                    final int code = conn.getResponseCode();
                    if (code >= 200 && code < 300) {
                        final StringBuilder body = new StringBuilder();
                        final BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8));
                        String line;
                        while ((line = reader.readLine()) != null) {
                            // Lines are joined without separators. JSON strings cannot hold raw
                            // newlines, so only whitespace between tokens is lost.
                            body.append(line);
                        }
                        reader.close();
                        final JSONObject registry = new JSONObject(body.toString());
                        array = registry.optJSONArray("tests");
                        if (array != null) {
                            // Locale.US keeps the digits ASCII so the zero-padded string compares
                            // correctly with registry dates. The date comes from the device's
                            // default time zone.
                            final String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
                            String bestDate = null;
                            JSONObject best = null;
                            final int n = array.length();
                            // queda o test válido máis recente con data non posterior a hoxe
                            for (int i = 0; i < n; i++) {
                                final JSONObject t = array.optJSONObject(i);
                                if (t == null) continue;
                                final String date = t.optString("date", "");
                                if (date.isEmpty()) continue;
                                // Plain string comparison orders dates only when every date uses
                                // the same zero-padded year-month-day form. Entries dated after
                                // today are skipped.
                                if (date.compareTo(today) > 0) continue;
                                if (!TestFragment.isValidTest(t)) continue;
                                // Strict greater-than keeps the first of several entries that
                                // share the newest date.
                                if (bestDate == null || date.compareTo(bestDate) > 0) {
                                    bestDate = date;
                                    best = t;
                                }
                            }
                            if (best != null) {
                                TestFragment.localizeTest(best);
                                json = best.toString();
                            }
                        }
                    }
                } catch (Exception ignored) {
                } finally {
                    if (conn != null) conn.disconnect();
                }
                // The activity is read once here, and isAdded is checked again on the UI thread,
                // since the fragment can detach in between.
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    // The result travels in the url slot of the new task. If the fragment no
                    // longer has an activity, the result is dropped.
                    activity.runOnUiThread(new TestFetchTask(fragment, json, 1));
                }
                break;
            default:
                if (fragment.isAdded()) {
                    final TestFragment fragment = this.fragment;
                    // renderTest reads resultJson, so the field must be set before the call.
                    fragment.resultJson = this.url;
                    fragment.renderTest();
                }
                break;
        }
    }
}
