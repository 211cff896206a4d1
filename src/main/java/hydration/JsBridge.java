/*
 * Exposes Java methods to the page loaded in WaterFragment, which registers an instance as
 * window.Android so page scripts call them directly. These calls arrive on the WebView's bridge
 * thread, not the UI thread, so WebView work is posted with runOnUiThread, through ActionRunnable
 * or WaterFragment.refreshUi. All data lives in agua_prefs through WaterUtils: the day total under
 * dia_<date>, a comma list of single drinks under tomas_<date>, and the day's goal snapshot under
 * metadia_<date>. bebe, deshaz and eligeVaso reschedule the reminder alarm and refresh the page
 * even when they reject their input.
 */
package hydration;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.JavascriptInterface;

import prefs.PrefsEditor;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsBridge {
    public final WaterFragment fragment;

    public JsBridge(WaterFragment waterFragment) {
        this.fragment = waterFragment;
    }

    @JavascriptInterface
    public void bebe(int ml) {
        WaterFragment fragment = this.fragment;
        if (!fragment.isAdded()) {
            return;
        }
        Context ctx = fragment.requireContext();
        // Amounts outside 1 to 3000 ml are ignored, but the alarm and page refresh below still
        // run.
        if (ml > 0 && ml <= 3000) {
            String d = WaterUtils.today();
            SharedPreferences pr = WaterUtils.getPrefs(ctx);
            int total = pr.getInt("dia_" + d, 0) + ml;
            // One apply writes the new total, stores today's goal under metadia_ so getGoalForDay
            // stops falling back to the current goal for this date, and appends the amount to
            // tomas_: empty plus 250 gives "250", then 300 gives "250,300". deshaz depends on this
            // list.
            pr.edit().putInt("dia_" + d, total).putInt(PrefsEditor.concat("metadia_", d), WaterUtils.getGoal(ctx)).putString(PrefsEditor.concat("tomas_", d), pr.getString("tomas_" + d, "").isEmpty() ? String.valueOf(ml) : pr.getString("tomas_" + d, "") + "," + ml).apply();
        }
        WaterUtils.scheduleAlarm(fragment.requireContext());
        WaterFragment.refreshUi(fragment);
    }

    @JavascriptInterface
    public int calculaMeta(int peso, boolean calor, boolean seco, boolean altitud, boolean musculo, int ejerciciominutos, int hablarminutos, String maternidad) {
        return WaterUtils.calculateGoal(peso, calor, seco, altitud, musculo, ejerciciominutos, hablarminutos, maternidad);
    }

    @JavascriptInterface
    public void deshaz() {
        WaterFragment fragment = this.fragment;
        if (!fragment.isAdded()) {
            return;
        }
        Context ctx = fragment.requireContext();
        String d = WaterUtils.today();
        SharedPreferences pr = WaterUtils.getPrefs(ctx);
        String raw = pr.getString("tomas_" + d, "");
        if (!raw.isEmpty()) {
            // 44 is the comma character, so the entry after the last comma is removed: "250,300"
            // gives last 300 and rest "250", while "250" gives last 250 and an empty rest.
            int c = raw.lastIndexOf(44);
            String last = c == -1 ? raw : raw.substring(c + 1);
            String rest = c == -1 ? "" : raw.substring(0, c);
            try {
                int ml = Integer.parseInt(last.trim());
                // The total is clamped at 0; an entry that fails to parse leaves both keys
                // unchanged.
                pr.edit().putInt("dia_" + d, Math.max(0, pr.getInt("dia_" + d, 0) - ml)).putString("tomas_" + d, rest).apply();
            } catch (NumberFormatException unused) {
            }
        }
        WaterUtils.scheduleAlarm(fragment.requireContext());
        WaterFragment.refreshUi(fragment);
    }

    @JavascriptInterface
    public void eligeVaso(int vaso) {
        WaterFragment fragment = this.fragment;
        if (!fragment.isAdded()) {
            return;
        }
        Context ctx = fragment.requireContext();
        // Cup sizes outside 20 to 2000 ml are ignored; the stored size sets how many reminders
        // WaterUtils.getReminderTimes spreads over the day.
        if (vaso >= 20 && vaso <= 2000) {
            WaterUtils.getPrefs(ctx).edit().putInt("vaso", vaso).apply();
        }
        WaterUtils.scheduleAlarm(fragment.requireContext());
        WaterFragment.refreshUi(fragment);
    }

    @JavascriptInterface
    public void guardaPerfil(String json) {
        WaterFragment fragment = this.fragment;
        if (!fragment.isAdded() || json == null) {
            return;
        }
        try {
            JSONObject o = new JSONObject(json);
            // Missing fields fall back to the same defaults ActionRunnable sends; saveProfile also
            // computes and stores the goal.
            WaterUtils.saveProfile(fragment.requireContext(), o.optString("nombre", ""), o.optInt("peso", 70), o.optString("sexo", "x"), o.optBoolean("calor", false), o.optBoolean("seco", false), o.optBoolean("altura", false), o.optBoolean("musculo", false), o.optInt("ejercicio", 0), o.optInt("hablar", 0), o.optString("maternidad", "no"), o.optInt("despertar", 420), o.optInt("dormir", 1380));
            WaterUtils.scheduleAlarm(fragment.requireContext());
            // ActionRunnable kind 1 is queued only when canNotify allows it. Malformed JSON skips
            // this step and the alarm, but the page is still refreshed.
            if (WaterUtils.canNotify(fragment.requireContext())) {
                fragment.requireActivity().runOnUiThread(new ActionRunnable(this, 1));
            }
        } catch (Exception unused) {
        }
        WaterFragment.refreshUi(fragment);
    }

    @JavascriptInterface
    public void listo() {
        WaterFragment fragment = this.fragment;
        if (!fragment.isAdded()) {
            return;
        }
        // The page calls this once it has loaded; the status is pushed from the UI thread because
        // evaluateJavascript needs that thread.
        fragment.requireActivity().runOnUiThread(new ActionRunnable(this, 0));
    }

    @JavascriptInterface
    public String mes(int anio, int mes) {
        WaterFragment fragment = this.fragment;
        if (!fragment.isAdded()) {
            return "[]";
        }
        JSONArray arr = new JSONArray();
        try {
            // mes is zero-based as in Calendar, matching the mes that buildStatusJson sends. The
            // result lists only days with some intake, and an exception partway through returns
            // the days collected so far.
            Iterator<DayRecord> it = WaterUtils.getMonthRecords(fragment.requireContext(), anio, mes).iterator();
            while (it.hasNext()) {
                DayRecord r = it.next();
                JSONObject o = new JSONObject();
                o.put("fecha", r.date);
                o.put("ml", r.ml);
                o.put("meta", r.goal);
                arr.put(o);
            }
        } catch (Exception ignored) {
        }
        return arr.toString();
    }

    @JavascriptInterface
    public void repiteCuestionario() {
        WaterFragment fragment = this.fragment;
        if (!fragment.isAdded()) {
            return;
        }
        fragment.requireActivity().runOnUiThread(new ActionRunnable(this, 2));
    }
}
