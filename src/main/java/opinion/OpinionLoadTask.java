/*
 * Runs one of three UI-thread jobs for the bridge, chosen by kind. Kind 0 builds the page: it
 * reads this device's saved votes from opinion_prefs, turns the game list into a JSON array of key
 * and title, calls the page's renderOpinion with both, re-registers the aggregate listener and,
 * when suggestions are configured, calls renderSugerencias. Kind 1 and every other kind report
 * 'error' through onSubmitResult.
 */
package opinion;

import android.content.Context;

import com.google.android.gms.internal.ads.dh;

import app.ads.AppSettings;
import app.util.AppHelpers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OpinionLoadTask implements Runnable {
    public final int kind;
    public final OpinionJsBridge bridge;

    public OpinionLoadTask(OpinionJsBridge v, int i) {
        kind = i;
        bridge = v;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                OpinionFragment f = this.bridge.fragment;
                // The fragment may be removed between posting and running; then the task does
                // nothing.
                if (f.isAdded()) {
                    AppHelpers.applyWebTheme(f.webView, f.requireContext());
                    ArrayList list = AppHelpers.buildGameList(f.requireContext());
                    Context ctx = f.requireContext();
                    LinkedHashMap myVotes = new LinkedHashMap();
                    // my_votes_json holds a JSON object of key to score; when it is absent the
                    // page receives an empty object.
                    String raw = ctx.getSharedPreferences("opinion_prefs", Context.MODE_PRIVATE).getString("my_votes_json", null);
                    if (raw != null) {
                        // A bad saved value stops reading but keeps earlier keys: in
                        // {"a":3,"b":"x"} a is read first and kept, then getInt fails on "x".
                        try {
                            JSONObject o = new JSONObject(raw);
                            Iterator it = o.keys();
                            while (it.hasNext()) {
                                String k = (String) it.next();
                                myVotes.put(k, o.getInt(k));
                            }
                        } catch (JSONException e) {
                        }
                    }
                    // Each OpinionItem becomes an object with key and title, in list order; an
                    // exception ends the array at that point.
                    JSONArray a = new JSONArray();
                    try {
                        int i = 0;
                        int size = list.size();
                        while (i < size) {
                            Object obj = list.get(i);
                            i++;
                            OpinionItem it = (OpinionItem) obj;
                            JSONObject e = new JSONObject();
                            e.put("key", it.key);
                            e.put("title", it.title);
                            a.put(e);
                        }
                    } catch (Exception e2) {
                    }
                    JSONObject v1 = new JSONObject();
                    try {
                        Iterator it2 = myVotes.entrySet().iterator();
                        while (it2.hasNext()) {
                            Map.Entry e3 = (Map.Entry) it2.next();
                            v1.put((String) e3.getKey(), e3.getValue());
                        }
                    } catch (Exception e4) {
                    }
                    // Both JSON texts are spliced in as literal arguments; the && guard makes the
                    // call a no-op if the page has not defined renderOpinion.
                    f.evaluateScript("window.renderOpinion && window.renderOpinion(" + a.toString() + "," + v1.toString() + ")");
                    // The aggregate listener is registered only after the renderOpinion script has
                    // been queued.
                    OpinionFragment.refreshAggregate(f);
                    if (AppSettings.opinionEnabled) {
                        String sub = AppSettings.opinionSubtitle;
                        // Suggestions are offered under the same settings checks enviarSugerencia
                        // makes before sending.
                        if (sub != null && sub.trim().startsWith("http")) {
                            // When dh.x("en") returns false the Es-suffixed prompt and question
                            // are used, otherwise the plain ones.
                            boolean es = dh.x("en");
                            JSONObject v9 = new JSONObject();
                            try {
                                v9.put("titulo", !es ? AppSettings.opinionPromptEs : AppSettings.opinionPrompt);
                                v9.put("texto", !es ? AppSettings.opinionQuestionEs : AppSettings.opinionQuestion);
                            } catch (Exception e5) {
                            }
                            f.evaluateScript("window.renderSugerencias && window.renderSugerencias(" + v9.toString() + ")");
                        }
                    }
                    return;
                }
                return;
            }
            // Kind 1 follows a parse failure in submitVotes; the default branch, reached with kind
            // 2, follows an empty vote set.
            case 1: {
                OpinionFragment f2 = this.bridge.fragment;
                f2.evaluateScript("window.onSubmitResult && window.onSubmitResult('error')");
                return;
            }
            default: {
                OpinionFragment f3 = this.bridge.fragment;
                f3.evaluateScript("window.onSubmitResult && window.onSubmitResult('error')");
                return;
            }
        }
    }
}
