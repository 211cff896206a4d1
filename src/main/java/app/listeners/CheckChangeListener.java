/*
 * Handles two switches on SettingsActivity: mode 0 stores the avisos_activos flag and mode 1
 * switches between forced night and forced day theme; any other mode does nothing on a check
 * change. Each handler writes the new state to SharedPreferences before acting on it.
 */
package app.listeners;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatDelegate;

import app.core.AppUtils;
import app.utils.ResourceUtils;
import belnolix.com.myradio.SettingsActivity;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final int mode; // 0 = notices toggle, 1 = theme toggle, otherwise chip
    public final KeyEvent.Callback target;

    public CheckChangeListener(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case 0: // SettingsActivity
                toggleAvisoActivo((SettingsActivity) target, isChecked);
                break;
            case 1: // SettingsActivity
                toggleThemeMode((SettingsActivity) target, isChecked);
                break;
        }
    }

    private void toggleAvisoActivo(SettingsActivity activity, boolean isChecked) {
        activity.getApplicationContext().getSharedPreferences("todo_prefs", Context.MODE_PRIVATE)
                .edit().putBoolean("avisos_activos", isChecked).apply();
        // apply() updates the in-memory preferences at once, so the rescheduling that follows runs
        // with the new value in place; only turning it on also calls onNoticesEnabled.
        AppUtils.rescheduleTaskAlarms(activity);
        if (isChecked) {
            ResourceUtils.onNoticesEnabled(activity);
        }
    }

    private void toggleThemeMode(SettingsActivity activity, boolean isChecked) {
        // 2 = night, 1 = day, -1 = follow system
        int selectedMode = isChecked
                ? 2
                : 1;
        // The mode is stored before setDefaultNightMode, which can recreate running AppCompat
        // activities.
        activity.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE)
                .edit().putInt("mode", selectedMode).apply();
        switch (selectedMode) {
            case 2:
                AppCompatDelegate.setDefaultNightMode(2);
                break;
            case 1:
                AppCompatDelegate.setDefaultNightMode(1);
                break;
            default:
                AppCompatDelegate.setDefaultNightMode(-1);
                break;
        }
    }

}
