/*
 * Hosts the hydration tracker as a local HTML page in a WebView and keeps the page in step with
 * the stored data. onViewCreated loads the page and installs JsBridge, and the page then calls
 * back into the bridge. The fragment pushes state into the page as the JSON from buildStatusJson:
 * on resume through refrescaEstado, and at startup through arranca by way of ActionRunnable. The
 * webView field is shared with JsBridge and ActionRunnable, which treat null as a destroyed view,
 * so onDestroyView clears it.
 */
package hydration;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import app.adapter.TaskRunnable;
import app.util.AppHelpers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class WaterFragment extends Fragment {
    public WebView webView;

    /**
     * Safe to call from the bridge thread: it drops the request when the fragment is detached and
     * otherwise posts a TaskRunnable to the UI thread.
     */
    public static void refreshUi(WaterFragment fragment) {
        if (!fragment.isAdded()) {
            return;
        }
        fragment.requireActivity().runOnUiThread(new TaskRunnable(fragment, 26));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_agua, container, false);
    }

    @Override
    public final void onDestroyView() {
        WebView webView = this.webView;
        if (webView != null) {
            // Loading a blank page before destroy stops the running page; nulling the field makes
            // runnables still in the queue skip the WebView.
            webView.loadUrl("about:blank");
            webView.destroy();
            this.webView = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        super.onPause();
        WebView webView = this.webView;
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        WebView webView = this.webView;
        if (webView != null) {
            webView.onResume();
            AppHelpers.applyWebTheme(webView, requireContext());
            // The full status is sent again on every resume so the page sees data written while
            // the fragment was paused; the guard makes the call a no-op if the page lacks
            // refrescaEstado.
            String call = "window.refrescaEstado && window.refrescaEstado(" + buildStatusJson() + ")";
            WebView webView2 = this.webView;
            if (webView2 != null) {
                webView2.evaluateJavascript(call, null);
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WebView webView = (WebView) view.findViewById(R.id.agua_web);
        this.webView = webView;
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        this.webView.setWebChromeClient(new WebChromeClient());
        // Page scripts reach JsBridge as window.Android, which works only because JavaScript is
        // enabled above.
        this.webView.addJavascriptInterface(new JsBridge(this), "Android");
        this.webView.loadUrl("file:///android_asset/agua/index.html");
    }

    /**
     * Builds the status object the page renders. Any exception stops the filling early, and the
     * keys added so far are still returned.
     */
    public final String buildStatusJson() {
        JSONObject st = new JSONObject();
        try {
            Context ctx = requireContext();
            st.put("hayPerfil", WaterUtils.getPrefs(ctx).getBoolean("listo", false));
            st.put("nombre", WaterUtils.getPrefs(ctx).getString("nombre", ""));
            st.put("meta", WaterUtils.getGoal(ctx));
            st.put("bebido", WaterUtils.getDrunkOn(ctx, WaterUtils.today()));
            st.put("vaso", ctx.getApplicationContext().getSharedPreferences("agua_prefs", Context.MODE_PRIVATE).getInt("vaso", 250));
            String t = ctx.getApplicationContext().getSharedPreferences("agua_prefs", Context.MODE_PRIVATE).getString("tomas_" + WaterUtils.today(), "");
            // Counts today's drinks as the entries in the comma list, so "250,300" gives 2.
            st.put("tomas", t.isEmpty() ? 0 : t.split(",").length);
            Calendar cal = Calendar.getInstance();
            Locale locale = Locale.US;
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd", locale);
            String hoy = fmt.format(cal.getTime());
            // Streak: consecutive days, counting back from today, on which the day's goal was reached
            int streak = 0;
            // Today adds 1 only when its goal is met, but a shortfall today does not stop the
            // count of earlier days.
            if (WaterUtils.getDrunkOn(ctx, hoy) >= WaterUtils.getGoalForDay(ctx, hoy)) {
                streak = 1;
            }
            // Walks back at most 400 days, one day per step (field 5 is Calendar.DATE), and stops
            // at the first day with no intake or below that day's goal. Goals met on the two
            // previous days but missed today give 2.
            for (int i = 0; i < 400; i++) {
                cal.add(5, -1);
                String d = fmt.format(cal.getTime());
                int bd = WaterUtils.getDrunkOn(ctx, d);
                if (bd <= 0 || bd < WaterUtils.getGoalForDay(ctx, d)) {
                    break;
                }
                streak++;
            }
            st.put("racha", streak);
            st.put("avisos", WaterUtils.canNotify(ctx));
            Calendar s1 = Calendar.getInstance();
            // Minutes since midnight from HOUR_OF_DAY and MINUTE, so 14:30 gives 870; proximo is
            // the next reminder after that minute, or -1.
            int minutos = (s1.get(11) * 60) + s1.get(12);
            st.put("ahora", minutos);
            st.put("proximo", WaterUtils.nextReminder(ctx, minutos));
            st.put("anio", s1.get(1));
            // The month is the zero-based Calendar.MONTH, the convention JsBridge.mes expects
            // back.
            st.put("mes", s1.get(2));
            st.put("dia", s1.get(5));
            JSONArray vasos = new JSONArray();
            for (int v : WaterUtils.CUP_SIZES) {
                vasos.put(v);
            }
            st.put("vasos", vasos);
            JSONArray desglose = new JSONArray();
            // The goal breakdown is sent only once a profile has been saved.
            if (ctx.getApplicationContext().getSharedPreferences("agua_prefs", Context.MODE_PRIVATE).getBoolean("listo", false)) {
                Iterator<String[]> it = WaterUtils.getBreakdown(ctx).iterator();
                while (it.hasNext()) {
                    String[] r = it.next();
                    JSONObject o = new JSONObject();
                    o.put("clave", r[0]);
                    o.put("ml", Integer.parseInt(r[1]));
                    desglose.put(o);
                }
            }
            st.put("desglose", desglose);
        } catch (Exception unused) {
        }
        return st.toString();
    }
}
