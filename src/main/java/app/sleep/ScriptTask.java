/*
 * Runs one of three page-related jobs for the SleepFragment behind a SleepBridge, chosen by type.
 * Code 0 passes the fragment's activity to ResourceUtils.onNoticesEnabled. Code 1 applies the web
 * theme and starts the page by calling window.arranca with the fragment's state JSON. Any other
 * code opens the questionnaire by calling window.abreCuestionario with a profile built from stored
 * settings. Each script guards its function with &&, so a page without that function ignores the
 * call, and no script is sent while webView is null.
 */
package app.sleep;

import android.content.Context;
import android.webkit.WebView;

import org.json.JSONObject;

import app.utils.ResourceUtils;

import app.util.AppHelpers;

public final class ScriptTask implements Runnable {
    public final int type;
    public final SleepBridge bridge;

    public ScriptTask(SleepBridge sleepBridge, int i) {
        this.type = i;
        this.bridge = sleepBridge;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                ResourceUtils.onNoticesEnabled(bridge.fragment.getActivity());
                return;
            case 1:
                SleepFragment sleepFragment = bridge.fragment;
                AppHelpers.applyWebTheme(sleepFragment.webView, sleepFragment.requireContext());
                String startScript = "window.arranca && window.arranca(" + sleepFragment.getStateJson() + ")";
                WebView startView = sleepFragment.webView;
                if (startView != null) {
                    startView.evaluateJavascript(startScript, null);
                    return;
                }
                return;
            default:
                SleepFragment quizFragment = bridge.fragment;
                StringBuilder sb = new StringBuilder("window.abreCuestionario && window.abreCuestionario(");
                JSONObject profile = new JSONObject();
                try {
                    Context context = quizFragment.requireContext();
                    profile.put("nombre", SleepStore.getName(context));
                    // despertar_min is a minute of the day, so the default 420 is 07:00. The
                    // latency defaults to 15 minutes and cafe_min to -1.
                    profile.put("despertar", context.getApplicationContext().getSharedPreferences("sueno_prefs", Context.MODE_PRIVATE).getInt("despertar_min", 420));
                    profile.put("latencia", context.getApplicationContext().getSharedPreferences("sueno_prefs", Context.MODE_PRIVATE).getInt("latencia_min", 15));
                    profile.put("ciclos", SleepStore.getCycles(context));
                    profile.put("cafe", context.getApplicationContext().getSharedPreferences("sueno_prefs", Context.MODE_PRIVATE).getInt("cafe_min", -1));
                    profile.put("pantallas", context.getApplicationContext().getSharedPreferences("sueno_prefs", Context.MODE_PRIVATE).getBoolean("pantallas_cama", false));
                    profile.put("fresca", context.getApplicationContext().getSharedPreferences("sueno_prefs", Context.MODE_PRIVATE).getBoolean("habitacion_fresca", true));
                } catch (Exception ignored) {
                }
                sb.append(profile.toString());
                sb.append(")");
                String quizScript = sb.toString();
                WebView quizView = quizFragment.webView;
                if (quizView != null) {
                    quizView.evaluateJavascript(quizScript, null);
                    return;
                }
                return;
        }
    }
}
