/*
 * JavaScript interface for the sleep page's WebView. Each method returns early while the fragment
 * is detached, stores values through SleepStore or the sueno_prefs preferences, and ends by
 * calling fragment.refresh(). Methods that change the profile, cycles, wake time or latency also
 * call SleepStore.rescheduleAll. Work that has to reach the page again goes back through
 * ScriptTask, either with runOnUiThread or with fragment.runIfAdded. Methods marked
 * @JavascriptInterface are called on a WebView background thread, not on the UI thread.
 */
package app.sleep;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.webkit.JavascriptInterface;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import prefs.PrefsEditor;

public final class SleepBridge {
    public final SleepFragment fragment;

    public SleepBridge(SleepFragment fragment) {
        this.fragment = fragment;
    }

    @JavascriptInterface
    public void apuntaNoche(String dia, int cayoMin, int despertoMin, int latencia, int cafeMin) {
        SleepFragment fragment = this.fragment;
        if (!fragment.isAdded()) {
            return;
        }
        Context context = fragment.requireContext();
        // Minutes in bed. For example, falling asleep at 1380 (23:00) and waking at 420 (07:00)
        // gives -960, which the loop raises to 480. Equal times give 0, which becomes 1440.
        int cama = despertoMin - cayoMin;
        // Nights that cross midnight wrap into the next day.
        while (cama <= 0) {
            cama += 1440;
        }
        // Latency and caffeine minutes are floored at 0, so the default caffeine value -1
        // subtracts nothing. For example, 480 - 15 - 0 = 465 minutes asleep, and any negative
        // result is clamped to 0.
        int dormido = cama - Math.max(0, latencia) - Math.max(0, cafeMin);
        if (dormido < 0) {
            dormido = 0;
        }
        // Stores three values under the day key; the nightly goal is cycles times 90, for example
        // 5 cycles gives 450 minutes.
        SleepStore.getPrefs(context).edit()
                .putInt("cama_" + dia, cama)
                .putInt("dormido_" + dia, dormido)
                .putInt(PrefsEditor.join("metanoche_", dia), SleepStore.getCycles(context) * 90)
                .apply();
        fragment.refresh();
    }

    @JavascriptInterface
    public void cancelaSiesta() {
        SleepFragment fragment = this.fragment;
        if (!fragment.isAdded()) {
            return;
        }
        Context context = fragment.requireContext().getApplicationContext();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The stored end time is removed first. cancel finds the alarm through a matching
        // PendingIntent, so the action and the 90313 code must equal those used in empiezaSiesta.
        context.getSharedPreferences("sueno_prefs", Context.MODE_PRIVATE).edit().remove("siesta_fin").apply();
        if (alarmManager != null) {
            alarmManager.cancel(SleepStore.buildAlarmIntent(context, "belnolix.com.myradio.SUENO_SIESTA", 90313, 0));
        }
        fragment.refresh();
    }

    @JavascriptInterface
    public void empiezaSiesta(int minutos) {
        SleepFragment fragment = this.fragment;
        if (!fragment.isAdded()) {
            return;
        }
        Context context = fragment.requireContext().getApplicationContext();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // With no alarm service or a non-positive duration nothing is scheduled, but refresh still
        // runs.
        if (alarmManager != null && minutos > 0) {
            // For example, 20 minutes gives now plus 1,200,000 ms; the long literal keeps the
            // product from overflowing int.
            long fin = System.currentTimeMillis() + minutos * 60000L;
            context.getSharedPreferences("sueno_prefs", Context.MODE_PRIVATE).edit().putLong("siesta_fin", fin).apply();
            PendingIntent pendingIntent = SleepStore.buildAlarmIntent(context, "belnolix.com.myradio.SUENO_SIESTA", 90313, minutos);
            // Any earlier siesta alarm is cancelled first, so only one stays pending; setWindow
            // lets the system deliver it up to one minute after fin.
            alarmManager.cancel(pendingIntent);
            alarmManager.setWindow(AlarmManager.RTC_WAKEUP, fin, 60000, pendingIntent);
        }
        fragment.refresh();
    }

    @JavascriptInterface
    public void guardaPerfil(String json) {
        SleepFragment fragment = this.fragment;
        if (!fragment.isAdded() || json == null) {
            return;
        }
        // The defaults match those ScriptTask uses when building the profile. Invalid JSON skips
        // the save and the reschedule, but refresh still runs.
        try {
            JSONObject object = new JSONObject(json);
            SleepStore.saveSettings(fragment.requireContext(), object.optString("nombre", ""),
                    object.optInt("despertar", 420), object.optInt("latencia", 15),
                    object.optInt("ciclos", 5), object.optInt("cafe", -1),
                    object.optBoolean("pantallas", false), object.optBoolean("fresca", true));
            SleepStore.rescheduleAll(fragment.requireContext());
            if (SleepStore.isEnabled(fragment.requireContext())) {
                fragment.requireActivity().runOnUiThread(new ScriptTask(this, 0));
            }
        } catch (Exception ignored) {
        }
        fragment.refresh();
    }

    @JavascriptInterface
    public void listo() {
        Runnable runnable = new ScriptTask(this, 1);
        fragment.runIfAdded(runnable);
    }

    @JavascriptInterface
    public String mes(int any, int mesVisible) {
        SleepFragment fragment = this.fragment;
        if (!fragment.isAdded()) {
            return "[]";
        }
        JSONArray array = new JSONArray();
        try {
            Context context = fragment.requireContext();
            ArrayList<DayRecord> registros = SleepStore.getMonthRecords(context, any, mesVisible);
            for (DayRecord registro : registros) {
                JSONObject object = new JSONObject();
                object.put("fecha", registro.date);
                object.put("dormido", registro.asleepMinutes);
                object.put("cama", registro.bedMinutes);
                object.put("meta", registro.goalMinutes);
                array.put(object);
            }
        } catch (Exception ignored) {
        }
        return array.toString();
    }

    @JavascriptInterface
    public void repiteCuestionario() {
        Runnable runnable = new ScriptTask(this, 2);
        fragment.runIfAdded(runnable);
    }

    @JavascriptInterface
    public void setCiclos(int ciclos) {
        SleepFragment fragment = this.fragment;
        if (!fragment.isAdded()) {
            return;
        }
        SleepStore.getPrefs(fragment.requireContext()).edit().putInt("ciclos", SleepStore.sanitizeCycles(ciclos)).apply();
        SleepStore.rescheduleAll(fragment.requireContext());
        fragment.refresh();
    }

    @JavascriptInterface
    public void setDespertar(int minuto) {
        SleepFragment fragment = this.fragment;
        if (!fragment.isAdded()) {
            return;
        }
        SleepStore.getPrefs(fragment.requireContext()).edit()
                .putInt("despertar_min", minuto < 0 ? 0 : (minuto > 1439 ? 1439 : minuto))
                .apply();
        SleepStore.rescheduleAll(fragment.requireContext());
        fragment.refresh();
    }

    @JavascriptInterface
    public void setLatencia(int minutos) {
        SleepFragment fragment = this.fragment;
        if (!fragment.isAdded()) {
            return;
        }
        SleepStore.getPrefs(fragment.requireContext()).edit()
                .putInt("latencia_min", minutos < 5 ? 5 : (minutos > 45 ? 45 : minutos))
                .apply();
        SleepStore.rescheduleAll(fragment.requireContext());
        fragment.refresh();
    }
}
