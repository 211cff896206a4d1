/*
 * Hosts a bundled HTML page in a WebView and gives it a JSON snapshot of the sleep profile and
 * log. onViewCreated turns on JavaScript and DOM storage, registers a SleepBridge under the
 * JavaScript name "Android", then loads the asset page. onResume reapplies the web theme and calls
 * refresh, which posts work to the UI thread only while the fragment is added. getStateJson reads
 * everything through SleepStore and the "sueno_prefs" file, and it expresses times as minutes of
 * the day (0 to 1439). The webView field is set in onViewCreated and cleared in onDestroyView, and
 * the pause and resume handlers check it for null.
 */
package app.sleep;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import app.adapter.TaskRunnable;
import app.util.AppHelpers;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class SleepFragment extends Fragment {

    /**
     * Non-null only between onViewCreated and onDestroyView, so the lifecycle handlers guard every
     * use with a null check.
     */
    public WebView webView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sueno, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = view.findViewById(R.id.sueno_web);

        WebSettings settings = webView.getSettings();
        // JavaScript must be on for the page to run and to reach the object registered under
        // "Android". DOM storage lets the page use localStorage.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        webView.setWebChromeClient(new WebChromeClient());
        webView.addJavascriptInterface(new SleepBridge(SleepFragment.this), "Android");

        webView.loadUrl("file:///android_asset/sueno/index.html");
    }

    @Override
    public final void onDestroyView() {
        if (webView != null) {
            // Loading a blank page stops the asset page before destroy. Nulling the field
            // afterwards makes later lifecycle calls skip the destroyed WebView through their null
            // checks.
            webView.loadUrl("about:blank");
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) webView.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            // Theme and data are reapplied on every resume, so the page shows changes made while
            // the fragment was paused.
            AppHelpers.applyWebTheme(webView, requireContext());
            refresh();
        }
    }

    public final void refresh() {
        runIfAdded(new TaskRunnable(this, 2));
    }

    public final void runIfAdded(Runnable action) {
        // Returns silently when the fragment is not attached, because requireActivity would throw
        // there.
        if (!isAdded()) return;
        requireActivity().runOnUiThread(new NoticeTask(0, this, action));
    }

    public final String getStateJson() {
        JSONObject state = new JSONObject();
        // Any exception is swallowed, including requireContext throwing when detached. The caller
        // then gets whatever keys were put before the failure, or "{}".
        try {
            Context ctx = requireContext();
            android.content.SharedPreferences prefs = SleepStore.getPrefs(ctx);
            state.put("hayPerfil", prefs.getBoolean("listo", false));
            state.put("nombre", SleepStore.getName(ctx));
            state.put("despertar", prefs.getInt("despertar_min", 420));
            state.put("latencia", prefs.getInt("latencia_min", 15));
            state.put("ciclos", SleepStore.getCycles(ctx));
            state.put("cafe", prefs.getInt("cafe_min", -1));
            state.put("acostarse", SleepStore.getBedtime(ctx));
            // Evening reminder: 90 minutes before bedtime, wrapped into one day
            int evening = SleepStore.getBedtime(ctx) - 90;
            while (evening < 0) evening += 1440;
            // Example: a bedtime of 60 gives -30, which wraps to 1410.
            state.put("atardecer", evening % 1440);
            // Cycles are always 4, 5 or 6, so this is 360 to 540 minutes.
            state.put("minutosSueno", SleepStore.getCycles(ctx) * 90);
            state.put("avisos", SleepStore.isEnabled(ctx));

            long siestaFin = ctx.getSharedPreferences("sueno_prefs", Context.MODE_PRIVATE).getLong("siesta_fin", 0L);
            long restanteMs = siestaFin - System.currentTimeMillis();
            // Remaining milliseconds until the stored end time. It is 0 when no end is stored or
            // the end has passed.
            state.put("siesta", restanteMs > 0 ? restanteMs : 0L);

            // Streak: consecutive days (today may be skipped if not logged yet) that met the target
            Calendar day = Calendar.getInstance();
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            // Example: today is unlogged, yesterday and the day before met the target, and the day
            // before that fell short. Step i=0 skips today, then streak reaches 2 and the loop
            // breaks. The 400 cap bounds the walk.
            int streak = 0;
            for (int i = 0; i < 400; i++) {
                String key = fmt.format(day.getTime());
                int slept = SleepStore.getSleptMinutes(ctx, key);
                if (slept <= 0) {
                    // Only today may be unlogged; any later unlogged day ends the streak.
                    if (i == 0) { day.add(Calendar.DAY_OF_MONTH, -1); continue; }
                    break;
                }
                if (slept >= SleepStore.getTargetMinutes(ctx, key)) {
                    streak++;
                    day.add(Calendar.DAY_OF_MONTH, -1);
                } else {
                    break;
                }
            }
            state.put("racha", streak);
            state.put("deuda", SleepStore.getSleepDebt(ctx));

            String advice = "siesta";
            int debt = SleepStore.getSleepDebt(ctx);
            // Under 90 minutes of debt gives "nada", 90 to 269 gives "ciclo", and 270 or more
            // keeps "siesta". A debt of 200 yields "ciclo".
            if (debt < 90) {
                advice = "nada";
            } else if (debt < 270) {
                advice = "ciclo";
            }
            state.put("consejo", advice);

            android.content.SharedPreferences tp = ctx.getApplicationContext()
                    .getSharedPreferences("sueno_prefs", Context.MODE_PRIVATE);
            state.put("pantallas", tp.getBoolean("pantallas_cama", false));
            state.put("fresca", tp.getBoolean("habitacion_fresca", true));

            // Most recent logged night within the last 14 days
            Calendar lastN = Calendar.getInstance();
            SimpleDateFormat ksdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            String lastNKey = "";
            for (int o = 0; o < 14; o++) {
                String c = ksdf.format(lastN.getTime());
                // A night counts as logged when its bed minutes are positive. If none is found
                // within 14 days, lastNKey stays empty and the ultima* keys are left out.
                if (SleepStore.getBedMinutes(ctx, c) > 0) { lastNKey = c; break; }
                lastN.add(Calendar.DAY_OF_MONTH, -1);
            }
            state.put("ultimaFecha", lastNKey);
            if (!lastNKey.isEmpty()) {
                state.put("ultimaDormido", SleepStore.getSleptMinutes(ctx, lastNKey));
                state.put("ultimaCama", SleepStore.getBedMinutes(ctx, lastNKey));
                int bedForEff = SleepStore.getBedMinutes(ctx, lastNKey);
                // Efficiency is the rounded percentage of bed time spent asleep: 420 slept of 480
                // in bed gives 87.5, which rounds to 88. The bed > 0 check prevents division by
                // zero.
                int eff = (bedForEff > 0)
                        ? Math.round(100f * SleepStore.getSleptMinutes(ctx, lastNKey) / bedForEff)
                        : 0;
                state.put("ultimaEficiencia", eff);
            }

            String todayKey = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new java.util.Date());
            state.put("hoy", todayKey);

            Calendar ahora = Calendar.getInstance();
            int nowMin = ahora.get(Calendar.HOUR_OF_DAY) * 60 + ahora.get(Calendar.MINUTE);
            state.put("ahora", nowMin);
            state.put("anio", ahora.get(Calendar.YEAR));
            // Calendar.MONTH is zero-based, so January is sent as 0.
            state.put("mes", ahora.get(Calendar.MONTH));
            state.put("dia", ahora.get(Calendar.DAY_OF_MONTH));

            JSONArray nosc = new JSONArray();
            int lat = ctx.getApplicationContext().getSharedPreferences("sueno_prefs", Context.MODE_PRIVATE)
                    .getInt("latencia_min", 15);
            // Builds four options, for three to six cycles. At 23:00 (1380), with 15 minutes
            // latency and 5 cycles: 1380 + 15 + 450 = 1845, and modulo 1440 that is 405, which is
            // 06:45.
            for (int c = 3; c <= 6; c++) {
                JSONObject opt = new JSONObject();
                opt.put("ciclos", c);
                opt.put("hora", (nowMin + lat + c * 90) % 1440);
                nosc.put(opt);
            }
            state.put("siMeAcuestoAhora", nosc);
        } catch (Exception ignored) {
        }
        return state.toString();
    }

}
