/*
 * Runs one of three deferred jobs chosen by the kind code fixed at construction, with primary and
 * secondary holding that job's inputs. Kind 19 handles a vote submission's outcome: on success it
 * saves the votes as JSON in shared preferences, and when the fragment is still added it posts a
 * numbered result to the opinion callback on the UI thread. Kind 20 shows the interstitial ad held
 * by HomeFragment, or, when none is loaded, adjusts the splash view and runs a fallback runnable.
 * Any other kind downloads a JSON inbox feed and hands the parsed items to PushManager.
 */
package app.dispatch;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.ads.AppSettings;
import app.license.version.ResultCallback;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import app.push.InboxItem;
import app.push.PushManager;
import app.ui.HomeFragment;
import opinion.OpinionJsBridge;
import opinion.OpinionSubmitResultTask;
import opinion.VoteSubmission;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import belnolix.com.myradio.MainActivity;

public final class MultiTaskRunnable implements Runnable {
    /**
     * Selects the branch in run: 19 and 20 have their own cases, and every other value means the
     * inbox download.
     */
    public final int kind;
    /**
     * Meaning depends on kind: a vote submission, a fallback runnable, or the feed URL.
     */
    public final Object primary;
    /**
     * Meaning depends on kind: the submit error (null on success), the MainActivity, or a Context.
     */
    public final Object secondary;

    /**
     * The caller must pass arguments whose types match the casts in the branch that id selects, or
     * run throws ClassCastException.
     */
    public MultiTaskRunnable(int id, Object arg0, Object arg1) {
        kind = id;
        primary = arg0;
        secondary = arg1;
    }

    /**
     * Fixes kind to 19, so run treats the stored error as the outcome of writing the submission.
     */
    public MultiTaskRunnable(VoteSubmission submission, DatabaseError submitError, DatabaseReference result) {
        kind = 19;
        primary = submission;
        secondary = submitError;
    }

    @Override
    public final void run() {
        int branch = kind;

        switch (branch) {
            case 19: {
                VoteSubmission submission = (VoteSubmission) primary;

                DatabaseError submitError = (DatabaseError) secondary;

                Context context = submission.context;

                LinkedHashMap votes = submission.votes;

                ResultCallback callback = submission.callback;

                // The callback's target is cast to the bridge, so a callback with any other target
                // type throws here.
                OpinionJsBridge bridge = (OpinionJsBridge) callback.target;

                if (submitError == null) {
                    JSONObject object = new JSONObject();

                    // A JSONException stops the copy at that entry, yet the partly filled object
                    // is still saved below.
                    try {
                        for (Map.Entry entry : (Set<Map.Entry>) votes.entrySet()) {
                            object.put((String) entry.getKey(), entry.getValue());
                        }
                    } catch (JSONException e) {
                    }

                    // apply writes to disk asynchronously, so the UI result can be posted before
                    // the file is written.
                    context.getSharedPreferences("opinion_prefs", Context.MODE_PRIVATE).edit()
                            .putString("my_votes_json", object.toString()).apply();

                    Fragment fragment = bridge.fragment;

                    // Skipped when the fragment is detached, since requireActivity would throw
                    // without an activity.
                    if (fragment.isAdded()) {
                        fragment.requireActivity().runOnUiThread(new OpinionSubmitResultTask(callback, 0));
                    }
                } else if (submitError.getCode() == -3) {
                    Fragment fragment = bridge.fragment;

                    if (fragment.isAdded()) {
                        fragment.requireActivity().runOnUiThread(new OpinionSubmitResultTask(callback, 2));
                    }
                } else {
                    Fragment fragment = bridge.fragment;

                    if (fragment.isAdded()) {
                        fragment.requireActivity().runOnUiThread(new OpinionSubmitResultTask(callback, 1));
                    }
                }

                return;
            }
            case 20: {
                MainActivity activity = (MainActivity) secondary;

                // Read when this task runs, so it reflects whatever HomeFragment holds at that
                // moment.
                InterstitialAd interstitial = HomeFragment.interstitialAd;

                if (interstitial != null) {
                    interstitial.show(activity);
                } else {
                    Log.e("Ads", "Interstitial era nulo antes de .show() con retraso");

                    View splashView = activity.splashView;

                    if (splashView != null) {
                        // With showIntro false the splash is set to GONE, so it takes no layout
                        // space.
                        int visibility = AppSettings.showIntro ? View.VISIBLE : View.GONE;
                        splashView.setVisibility(visibility);
                    }

                    Runnable fallbackNext = (Runnable) primary;

                    if (fallbackNext != null) {
                        // The fallback runs on the current thread, and only on this no-ad path.
                        fallbackNext.run();
                    }
                }

                return;
            }
            default: {
                Context context = (Context) secondary;

                String url = (String) primary;

                ArrayList items = null;

                HttpURLConnection connection = null;

                try {
                    // A malformed URL or an I/O failure jumps to the catch with items still null.
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("GET");
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);

                    int responseCode = connection.getResponseCode();

                    // Only 2xx responses are read; a 404 or 304, for example, leaves items null so
                    // nothing is merged.
                    if (responseCode >= 200 && responseCode < 300) {
                        StringBuilder builder = new StringBuilder();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(),
                                StandardCharsets.UTF_8));

                        // readLine drops line breaks, which JSON parsing tolerates because they
                        // are only whitespace between tokens.
                        while (true) {
                            String line = reader.readLine();

                            if (line == null) {
                                break;
                            }

                            builder.append(line);
                        }

                        reader.close();

                        // The body must be a top-level JSON array; an object or malformed text
                        // throws and skips the merge.
                        JSONArray array = new JSONArray(builder.toString());
                        ArrayList parsed = new ArrayList<>();

                        for (int index = 0; index < array.length(); index++) {
                            JSONObject jsonObject = array.getJSONObject(index);
                            // Entries without a non-empty id are dropped:
                            // [{"id":"a","title":"Hi","ts":5},{"title":"x"}] yields one item with
                            // id a, title Hi, empty body and top, timestamp 5 and false as its
                            // last argument.
                            String id = jsonObject.optString("id", "");

                            if (!id.isEmpty()) {
                                String title = jsonObject.optString("title", "");
                                String body = jsonObject.optString("body", "");
                                String top = jsonObject.optString("top", "");
                                // A missing or non-numeric ts becomes 0.
                                long timestamp = jsonObject.optLong("ts", 0L);
                                parsed.add(new InboxItem(id, title == null ? "" : title,
                                        body == null ? "" : body, top == null ? "" : top, timestamp, false));
                            }
                        }

                        items = parsed;
                    }
                } catch (Exception exception) {
                    // A failed download or parse leaves the stored inbox unchanged.
                } finally {
                    // Runs on success and failure alike, releasing the connection even when
                    // parsing throws.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }

                // The feed is merged into the inbox only after the whole array parsed; items already
                // there keep their read flag.
                if (items != null) {
                    PushManager.mergeInboxItems(context, items);
                }

                return;
            }
        }
    }
}
