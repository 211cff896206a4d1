/*
 * Carries out, on the UI thread, one of the actions that JsBridge queues with runOnUiThread,
 * chosen by the kind given at construction. Kind 0 themes the WebView and passes buildStatusJson
 * to the page's start hook. Kind 1 hands the activity to ResourceUtils. Any other kind reads the
 * saved profile back from agua_prefs and opens the page's questionnaire with it. Each branch reads
 * the fragment and its webView only when it runs, because the fragment can detach, and
 * onDestroyView can null webView, between queuing and running.
 */
package hydration;

import android.content.Context;
import android.webkit.WebView;

import org.json.JSONObject;

import app.utils.ResourceUtils;
import app.util.AppHelpers;

/**
 * Runs on the UI thread for JsBridge: kind 0 sends the status to the page, kind 1 calls
 * ResourceUtils.onNoticesEnabled, and any other kind (2 from repiteCuestionario) reopens the
 * questionnaire.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final JsBridge bridge;

    public ActionRunnable(JsBridge bridge, int kind) {
        this.kind = kind;
        this.bridge = bridge;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                WaterFragment fragment = bridge.fragment;
                // The runnable runs after JsBridge.listo has returned, so the fragment may have
                // detached in the meantime, and requireContext would then throw.
                if (fragment.isAdded()) {
                    AppHelpers.applyWebTheme(fragment.webView, fragment.requireContext());
                    // The window.arranca && guard turns the script into a no-op when the page has
                    // not defined that function.
                    String status = "window.arranca && window.arranca(" + fragment.buildStatusJson() + ")";
                    WebView webView = fragment.webView;
                    if (webView != null) {
                        webView.evaluateJavascript(status, null);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                ResourceUtils.onNoticesEnabled(bridge.fragment.getActivity());
                return;
            default:
                WaterFragment fragment2 = bridge.fragment;
                JSONObject profile = new JSONObject();
                try {
                    Context ctx = fragment2.requireContext();
                    // Keys and defaults mirror what guardaPerfil reads and saveProfile writes
                    // (ejercicio_min is sent as ejercicio, and so on), so the questionnaire is
                    // prefilled with its last saved answers; with no saved profile it gets peso
                    // 70, despertar 420 and dormir 1380.
                    profile.put("nombre", WaterUtils.getPrefs(ctx).getString("nombre", ""));
                    profile.put("peso", ctx.getApplicationContext().getSharedPreferences("agua_prefs", Context.MODE_PRIVATE).getInt("peso", 70));
                    profile.put("sexo", ctx.getApplicationContext().getSharedPreferences("agua_prefs", Context.MODE_PRIVATE).getString("sexo", "x"));
                    profile.put("calor", ctx.getApplicationContext().getSharedPreferences("agua_prefs", Context.MODE_PRIVATE).getBoolean("calor", false));
                    profile.put("seco", ctx.getApplicationContext().getSharedPreferences("agua_prefs", Context.MODE_PRIVATE).getBoolean("seco", false));
                    profile.put("altura", ctx.getApplicationContext().getSharedPreferences("agua_prefs", Context.MODE_PRIVATE).getBoolean("altura", false));
                    profile.put("musculo", ctx.getApplicationContext().getSharedPreferences("agua_prefs", Context.MODE_PRIVATE).getBoolean("musculo", false));
                    profile.put("ejercicio", ctx.getApplicationContext().getSharedPreferences("agua_prefs", Context.MODE_PRIVATE).getInt("ejercicio_min", 0));
                    profile.put("hablar", ctx.getApplicationContext().getSharedPreferences("agua_prefs", Context.MODE_PRIVATE).getInt("hablar_min", 0));
                    profile.put("maternidad", ctx.getApplicationContext().getSharedPreferences("agua_prefs", Context.MODE_PRIVATE).getString("maternidad", "no"));
                    profile.put("despertar", ctx.getApplicationContext().getSharedPreferences("agua_prefs", Context.MODE_PRIVATE).getInt("despertar_min", 420));
                    profile.put("dormir", ctx.getApplicationContext().getSharedPreferences("agua_prefs", Context.MODE_PRIVATE).getInt("dormir_min", 1380));
                } catch (Exception unused) {
                }
                // If requireContext or a put throws, the object keeps only the fields added before
                // the failure and is still sent.
                String cmd = "window.abreCuestionario && window.abreCuestionario(" + profile.toString() + ")";
                // webView is null once onDestroyView has run, and then nothing is sent.
                WebView webView2 = fragment2.webView;
                if (webView2 != null) {
                    webView2.evaluateJavascript(cmd, null);
                    return;
                }
                return;
        }
    }
}
