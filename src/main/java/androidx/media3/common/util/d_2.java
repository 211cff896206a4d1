package androidx.media3.common.util;

import androidx.fragment.app.FragmentActivity;

import app.alrotro.AlroTroFragment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The micro-story fetch (kind 5, the only kind the app builds), run on a worker thread. It
 * downloads the story feed (a JSON array of stories, or {"stories":[...]}), keeps the complete
 * stories, takes the one for the rotation day (day modulo their count), localizes it and hands it
 * to the fragment on the UI thread, which renders it. A failed download renders null.
 */
public final class d_2 implements Runnable {
    public final int kind;
    public final AlroTroFragment fragment;
    public final String url;
    public final int day;

    public d_2(AlroTroFragment fragment, String url, int day, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.url = url;
        this.day = day;
    }

    @Override
    public final void run() {
        String json = null;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url.trim()).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(20000);
            conn.setUseCaches(false);
            conn.setRequestProperty("Cache-Control", "no-cache, no-store, max-age=0");
            conn.setRequestProperty("Pragma", "no-cache");
            int code = conn.getResponseCode();
            if (code >= 200 && code < 300) {
                StringBuilder body = new StringBuilder();
                try (BufferedReader reader = new BufferedReader(
                        new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8))) {
                    String line;
                    while ((line = reader.readLine()) != null) body.append(line).append('\n');
                }
                String text = body.toString().trim();
                JSONArray stories = text.startsWith("[")
                        ? new JSONArray(text) : new JSONObject(text).optJSONArray("stories");
                List<JSONObject> complete = new ArrayList<>();
                for (int i = 0; stories != null && i < stories.length(); i++) {
                    JSONObject s = stories.optJSONObject(i);
                    if (s != null && AlroTroFragment.isStoryComplete(s)) complete.add(s);
                }
                if (!complete.isEmpty()) {
                    JSONObject story = complete.get(day % complete.size());
                    AlroTroFragment.validateStoryFields(story);
                    json = story.toString();
                }
            }
        } catch (Exception ignored) {
            // Network or JSON failure: the page is told there is no story.
        } finally {
            if (conn != null) conn.disconnect();
        }
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) return;
        final String story = json;
        activity.runOnUiThread(() -> {
            fragment.storyJson = story;
            fragment.renderStory();
        });
    }
}
