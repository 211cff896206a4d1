package opinion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.JavascriptInterface;

import androidx.media3.exoplayer.audio.l;

import b6.v_2;

import com.google.android.gms.internal.ads.cf_2;

import database.x_2;

import gb.k_2;

import app.adapter.CallbackAdapter;
import app.adapter.TaskRunnable;
import app.ads.AppSettings;
import app.license.version.ResultCallback;
import app.util.AppHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Pattern;

import lb.s_2;

import org.json.JSONObject;

/**
 * Methods exposed to page JavaScript as window.Android. They run on a WebView background thread,
 * not the UI thread, so page updates are posted back to the UI thread.
 */
public final class OpinionJsBridge {
    public final OpinionFragment fragment;

    public OpinionJsBridge(OpinionFragment fragment) {
        this.fragment = fragment;
    }

    @JavascriptInterface
    public void enviarSugerencia(String texto) {
        OpinionFragment f = this.fragment;
        if (f.isAdded()) {
            Context ctx = f.requireContext();
            CallbackAdapter callback = new CallbackAdapter(this, 16);
            // This runs off the UI thread, so results are posted to the main looper explicitly.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            if (AppSettings.opinionEnabled) {
                String pUrl = AppSettings.opinionSubtitle;
                // Sending happens only when a URL is configured and the text is not blank.
                // Otherwise the callback is posted to the main thread with nothing sent.
                if (pUrl != null && pUrl.trim().startsWith("http")
                        && texto != null && !texto.trim().isEmpty()) {
                    Context appContext = ctx.getApplicationContext();
                    String trimmedTexto = texto.trim();
                    // The network work runs on its own thread. It holds the application context,
                    // which outlives the fragment.
                    new Thread(new l(trimmedTexto, appContext, mainHandler, callback, 2), "sugerencia").start();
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
            // Rendering touches the WebView, which must happen on the UI thread.
            f.requireActivity().runOnUiThread(new OpinionLoadTask(this, 0));
        }
    }

    @JavascriptInterface
    public void requestAggregate() {
        OpinionFragment f = this.fragment;
        if (f.isAdded()) {
            OpinionFragment.refreshAggregate(f);
        }
    }

    @JavascriptInterface
    public void submitVotes(String json) {
        OpinionFragment f = this.fragment;
        // A null payload is ignored, and no result is sent to the page.
        if (f.isAdded() && json != null) {
            LinkedHashMap votes = new LinkedHashMap();
            // Only keys in the current item list are accepted.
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
                    // Values that are not numbers become -1 and fail the range check. Fractions
                    // are truncated, so 4.9 is kept as 4, while 0.5 becomes 0 and is dropped.
                    int val = jo.optInt(key, -1);
                    if (allowedKeys.contains(key) && val >= 1 && val <= 5) {
                        votes.put(key, val);
                    }
                }
            } catch (Exception e) {
                // Unparseable JSON reports 'error' through task kind 1.
                f.requireActivity().runOnUiThread(new OpinionLoadTask(this, 1));
                return;
            }
            // Nothing valid to write, for example when every key is unknown or every score is
            // outside 1 to 5.
            if (votes.isEmpty()) {
                f.requireActivity().runOnUiThread(new OpinionLoadTask(this, 2));
                return;
            }
            Context ctx = f.requireContext();
            ResultCallback callback = new ResultCallback(this, 15);
            String deviceId = Settings.Secure.getString(ctx.getContentResolver(), "android_id");
            // All devices without an id write under this same fallback id.
            if (deviceId == null || deviceId.trim().isEmpty()) {
                deviceId = "unknown_device";
            }
            ya.c_2 ref = ce.b_2.f0(ctx);
            // Each vote is stored under "<key>/<device id>"
            HashMap updates = new HashMap<>();
            for (Map.Entry entry : (Set<Map.Entry>) votes.entrySet()) {
                // For example, key "a" scored 4 on device "d1" becomes "a/d1" -> 4. A later vote
                // from the same device replaces that entry.
                updates.put((String) entry.getKey() + "/" + deviceId, entry.getValue());
            }
            VoteSubmission submission = new VoteSubmission(ctx, votes, callback);
            Object plain = hb.b_2.f(updates);
            // f must return a Map for the cast on the next line to hold.
            k_2.c(plain instanceof Map);
            Map plainUpdates = (Map) plain;
            db.e_2 basePath = ref.b;
            Pattern invalidPathPattern = gb.l.a;
            // Validate every update path and value and convert it before the write
            TreeMap parsedUpdates = new TreeMap<>();
            for (Map.Entry entry : (Set<Map.Entry>) plainUpdates.entrySet()) {
                db.e_2 path = new db.e_2((String) entry.getKey());
                Object value = entry.getValue();
                db.e_2 fullPath = basePath.o(path);
                x_2 validationPath = new x_2();
                validationPath.a = new ArrayList<>();
                validationPath.b = 0;
                ab.l segments = new ab.l(fullPath);
                while (segments.hasNext()) {
                    lb.c_2 childKey = (lb.c_2) segments.next();
                    validationPath.a.add(childKey.t);
                }
                // The budget starts at the segment count, with a minimum of 1, then adds x_2.f of
                // each segment. Segments giving 3 and 5 make 2 + 3 + 5 = 10.
                validationPath.b = Math.max(1, validationPath.a.size());
                for (int j = 0; j < validationPath.a.size(); j++) {
                    int byteLength = validationPath.b;
                    validationPath.b = x_2.f((CharSequence) validationPath.a.get(j)) + byteLength;
                }
                validationPath.c();
                validationPath.g(value);
                String lastKey;
                if (!path.isEmpty()) {
                    lastKey = path.A().t;
                } else {
                    lastKey = "";
                }
                // Only the last segment of an update path is checked for these names. An empty
                // path yields an empty name, which passes.
                if (lastKey.equals(".sv") || lastKey.equals(".value")) {
                    throw new ya.b_2("Path '" + path + "' contains disallowed child name: " + lastKey);
                }
                // Values aimed at .priority are converted separately. All other values go through
                // the general conversion.
                s_2 node = lastKey.equals(".priority") ? ce.b_2.T(path, value) : v_2.b(value, lb.k_2.x);
                gb.l.c(value);
                parsedUpdates.put(path, node);
            }
            db.e_2 previous = null;
            // Sorted order puts a path's first descendant right after it, so comparing neighbours
            // is enough to reject any update holding both a path and a descendant.
            for (db.e_2 current : (Set<db.e_2>) parsedUpdates.keySet()) {
                // Keys must be strictly increasing, and a TreeMap cannot hold duplicates.
                k_2.c(previous == null || previous.y(current) < 0);
                if (previous != null && previous.z(current)) {
                    throw new ya.b_2("Path '" + previous + "' is an ancestor of '" + current + "' in an update.");
                }
                previous = current;
            }
            db.a_2 merge = db.a_2.A(parsedUpdates);
            gb.g_2 completion = new gb.g_2(null, submission);
            // The merged write is queued on ref.a, and submission travels with the completion for
            // the outcome.
            ref.a.j(new cf_2(ref, merge, completion, plainUpdates, 10, false));
            return;
        }
    }
}
