package app.todo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import touch.TouchBlocker;
import app.usage.UsageLimiter;
import app.util.AppHelpers;

import com.google.android.gms.internal.ads.o_2;
import com.google.android.gms.internal.ads.te1;
import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fragmento que contiene la interfaz web del To-Do (assets/todo/index.html).
 */
public class TodoFragment extends Fragment {

    /**
     * The field is null before onViewCreated and after onDestroyView, and every use checks it for
     * null.
     */
    public WebView webView;

    // Oyente del contador de uso: se registra en onResume y se quita en onPause.
    public final FragmentRef refreshListener = new FragmentRef(this);


    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_todo, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        webView = view.findViewById(R.id.todo_web);
        WebSettings s = webView.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);

        webView.setWebChromeClient(new WebChromeClient());
        // The bridge gets this fragment, so calls from page scripts under the name Android can
        // reach it.
        webView.addJavascriptInterface(new TodoBridge(this), "Android");
        webView.setOnTouchListener(new TouchBlocker(1));
        // The page is loaded last so that the settings, client and JavaScript interface are
        // already in place when its scripts first run.
        webView.loadUrl("file:///android_asset/todo/index.html");
    }

    /** Manda al WebView el estado actual. */
    public final void pushState() {
        // Returns early when detached, because each requireContext call below would throw.
        if (!isAdded()) return;
        JSONObject state = new JSONObject();
        // Any exception is swallowed. Whatever was already put into state is still sent, so the
        // page may receive a partial object, or {} if loading the tasks fails.
        try {
            ArrayList<TodoTask> tasks = AppHelpers.loadTodayTasks(requireContext());
            JSONArray arr = new JSONArray();
            for (TodoTask t : tasks) {
                JSONObject o = new JSONObject();
                o.put("id", t.taskId);
                o.put("text", t.text);
                o.put("completed", t.completed);
                o.put("quadrant", t.quadrant);
                o.put("createdAt", t.createdAt);
                o.put("reminderAt", t.reminderAt);
                o.put("repeat", t.repeat);
                o.put("repeatDays", t.repeatDays != null ? t.repeatDays : "");
                o.put("orden", t.order);
                arr.put(o);
            }
            state.put("tasks", arr);

            // Progreso / puntos / racha — en todo momento (sin desbloqueo).
            o_2 p = AppHelpers.computeStreakStats(requireContext());
            JSONObject progress = new JSONObject();
            progress.put("points", p.a);
            progress.put("streakDays", p.b);
            progress.put("unlocked", true); // la GAMIFICACIÓN sigue siempre visible
            progress.put("todayCompleted", p.c);
            state.put("progress", progress);

            // Contador de uso.
            te1 st = readUsageStats();

            int gan = st.a;
            int segHoy = st.c;
            int goalSec = 300; // 5 min de uso
            int goalChanges = 10;
            JSONObject uso = new JSONObject();
            uso.put("ganados", gan);
            uso.put("permitidos", Math.min(60, gan));
            uso.put("enElTope", gan >= 60);
            uso.put("puntos", st.b);
            uso.put("meta", goalSec);
            uso.put("segundosHoy", segHoy);
            // Remaining seconds never go below zero: with 420 seconds used today the page gets 0,
            // and with 120 it gets 180.
            uso.put("segundosQueFaltan", Math.max(0, goalSec - segHoy));
            uso.put("segundosQueHacenFalta", goalSec);
            uso.put("cambiosHoy", st.d);
            uso.put("cambiosQueHacenFalta", goalChanges);
            uso.put("diaPagado", st.e);
            uso.put("puedeRecordar", Math.min(60, gan) > 0);
            uso.put("todoAbierto", Math.min(60, gan) > 0);

            // Recordatorios puestos en tareas sin completar.
            ArrayList<TodoTask> todasT = AppHelpers.loadTasks(requireContext());
            int recPuestos = 0;
            // This count uses the full list from loadTasks rather than today's list, counting each
            // incomplete task whose reminder time is above 0.
            for (TodoTask tt : todasT) if (!tt.completed && tt.reminderAt > 0) recPuestos++;
            uso.put("recordatoriosPuestos", recPuestos);
            // Interruptor de avisos
            uso.put("avisosActivos", requireContext().getApplicationContext()
                    .getSharedPreferences("todo_prefs", android.content.Context.MODE_PRIVATE)
                    .getBoolean("avisos_activos", true));
            state.put("uso", uso);
        } catch (Exception ignored) {}

        // The JSON text is concatenated into the script. The window.renderTodo && guard makes the
        // call do nothing if the page has not defined that function yet.
        if (webView != null) {
            webView.evaluateJavascript(
                    "window.renderTodo && window.renderTodo(" + state.toString() + ")", null);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) webView.onPause();   // pausa JS/media del WebView
        // Se quita de la lista de oyentes del contador de uso.
        FragmentRef listener = refreshListener;
        // onResume locks the same UsageLimiter.class monitor, so adding to and removing from the
        // shared entries list do not interleave.
        synchronized (UsageLimiter.class) {
            UsageLimiter.entries.remove(listener);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();                   // reanuda JS/media del WebView
            // Re-aplica el tema al volver.
            app.util.AppHelpers.applyWebTheme(webView, requireContext());
        }
        pushState();                              // refresca al volver a la pestaña
        // Se registra en la lista de oyentes del contador de uso.
        FragmentRef listener = refreshListener;
        synchronized (UsageLimiter.class) {
            if (listener != null) {
                ArrayList listeners = UsageLimiter.entries;
                // The contains check keeps the listener from being registered twice if onResume
                // runs again without an onPause in between.
                if (!listeners.contains(listener)) {
                    listeners.add(listener);
                }
            }
        }
    }

    @Override
    public final void onDestroyView() {
        if (webView != null) {
            // Blanking the page comes before destroy. Clearing the field makes later pushState and
            // lifecycle calls see null and skip the WebView.
            webView.loadUrl("about:blank");
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The refresh runs here only when the fragment becomes visible while already resumed with
        // a view; otherwise the pushState in onResume covers it.
        if (isVisibleToUser && isResumed() && webView != null) {
            pushState();
        }
    }

    /** Lee el estado de uso. */
    public final te1 readUsageStats() {
        // refreshDay receives the uso_prefs preferences before any key is read, so the returned
        // counters reflect any change it makes.
        Context context = requireContext();
        // Keys that are missing read as 0 or false.
        SharedPreferences p = context.getApplicationContext().getSharedPreferences("uso_prefs", Context.MODE_PRIVATE);
        UsageLimiter.refreshDay(p);
        return new te1(
                p.getInt("recordatorios_ganados", 0),
                p.getInt("puntos", 0),
                p.getInt("segundos_dia", 0),
                p.getInt("cambios_dia", 0),
                p.getBoolean("pagado_dia", false));
    }
}
