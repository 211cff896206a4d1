/*
 * Exposes four methods to the opinion page's JavaScript: sending a free-text suggestion,
 * signalling that the page is ready, asking for the vote aggregate and submitting votes. Each does
 * nothing unless the fragment is added. These methods are called off the main thread, so UI work
 * goes to the main thread through runOnUiThread or a main-looper Handler, while a suggestion is
 * sent on its own thread. Votes are filtered by game list key and the range 1..5, then written in
 * one multi-path database update whose outcome reaches VoteSubmission.
 */
package opinion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.JavascriptInterface;

import androidx.media3.exoplayer.audio.l;

import com.google.firebase.database.DatabaseReference;

import app.adapter.CallbackAdapter;
import app.adapter.TaskRunnable;
import app.ads.AppSettings;
import app.ads.util.ViewAndAdUtils;
import app.license.version.ResultCallback;
import app.util.AppHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class OpinionJsBridge {
    public final OpinionFragment fragment;

    public OpinionJsBridge(OpinionFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Sends only when opinionEnabled is on, opinionSubtitle starts with "http" after trimming, and
     * texto is non-blank; any other case posts TaskRunnable 25 with the same callback to the main
     * thread.
     */
    @JavascriptInterface
    public void enviarSugerencia(String texto) {
        OpinionFragment f = this.fragment;
        if (f.isAdded()) {
            Context ctx = f.requireContext();
            CallbackAdapter callback = new CallbackAdapter(this, 16);
            Handler mainHandler = new Handler(Looper.getMainLooper());
            if (AppSettings.opinionEnabled) {
                String pUrl = AppSettings.opinionSubtitle;
                // Example: with a subtitle of "  http…" and texto " hi ", the trimmed "hi" goes to
                // the worker, while a texto of "   " falls through to the post.
                if (pUrl != null && pUrl.trim().startsWith("http")
                        && texto != null && !texto.trim().isEmpty()) {
                    // The thread gets the application context rather than the fragment's, plus
                    // mainHandler for posting back.
                    Context appContext = ctx.getApplicationContext();
                    String trimmedTexto = texto.trim();
                    new Thread(new l(trimmedTexto, appContext, mainHandler, callback, 2), "sugerencia").start();
                    // Returning here keeps the fallback TaskRunnable from also being posted.
                    return;
                }
            }
            mainHandler.post(new TaskRunnable(callback, 25));
        }
    }

    @JavascriptInterface
    public void notifyReady() {
        OpinionFragment f = this.fragment;
        if (f.isAdded()) {
            // Rendering touches the WebView, so OpinionLoadTask 0 is run on the UI thread.
            f.requireActivity().runOnUiThread(new OpinionLoadTask(this, 0));
        }
    }

    @JavascriptInterface
    public void requestAggregate() {
        OpinionFragment f = this.fragment;
        if (f.isAdded()) {
            // refreshAggregate is synchronized, so calls from several threads replace the listener
            // one at a time.
            OpinionFragment.refreshAggregate(f);
        }
    }

    @JavascriptInterface
    public void submitVotes(String json) {
        OpinionFragment f = this.fragment;
        // A null json is ignored, and nothing is reported to the page.
        if (f.isAdded() && json != null) {
            LinkedHashMap votes = new LinkedHashMap();
            // Only keys of items from buildGameList are accepted, so votes for any other key are
            // dropped.
            ArrayList allowed = AppHelpers.buildGameList(f.requireContext());
            HashSet<String> allowedKeys = new HashSet<>();
            int i = 0;
            int size = allowed.size();
            while (i < size) {
                Object obj = allowed.get(i);
                i++;
                allowedKeys.add(((OpinionItem) obj).key);
            }
            try {
                JSONObject jo = new JSONObject(json);
                Iterator keys = jo.keys();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    // optInt yields -1 for a missing or non-numeric value, which fails the range
                    // check; with allowed keys a and b, {"a":4,"b":9,"zz":3} keeps only a mapped
                    // to 4.
                    int val = jo.optInt(key, -1);
                    if (allowedKeys.contains(key) && val >= 1 && val <= 5) {
                        votes.put(key, val);
                    }
                }
            } catch (Exception e) {
                // A JSON parse failure reports through OpinionLoadTask 1, an empty filtered set
                // through task 2; both send 'error' to the page.
                f.requireActivity().runOnUiThread(new OpinionLoadTask(this, 1));
                return;
            }
            if (votes.isEmpty()) {
                f.requireActivity().runOnUiThread(new OpinionLoadTask(this, 2));
                return;
            }
            Context ctx = f.requireContext();
            ResultCallback callback = new ResultCallback(this, 15);
            // The device id is part of every path; a null or blank id becomes "unknown_device", so
            // all such devices share one path per key.
            String deviceId = Settings.Secure.getString(ctx.getContentResolver(), "android_id");
            if (deviceId == null || deviceId.trim().isEmpty()) {
                deviceId = "unknown_device";
            }
            DatabaseReference ref = ViewAndAdUtils.getDatabaseInstance(ctx);
            // Each vote is stored under "<key>/<device id>"
            HashMap updates = new HashMap<>();
            for (Map.Entry entry : (Set<Map.Entry>) votes.entrySet()) {
                // For example, key "a" scored 4 on device "d1" becomes "a/d1" -> 4. The database
                // refuses a later vote from the same device.
                updates.put((String) entry.getKey() + "/" + deviceId, entry.getValue());
            }
            VoteSubmission submission = new VoteSubmission(ctx, votes, callback);
            // The votes are written in one multi-path update, and submission hears the outcome.
            ref.updateChildren(updates, submission);
            return;
        }
    }
}
