/*
 * Saves a reminder category's switch state in the reminder preferences and, when the switch is
 * turned on, schedules reminders through the resource helpers.
 */
package app.listeners;

import android.widget.CompoundButton;

import app.utils.ResourceUtils;

import belnolix.com.myradio.SettingsActivity;

import content.ReminderCategory;

public final class CategoryCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity settings;

    public final ReminderCategory category;

    public CategoryCheckedListener(SettingsActivity settings, ReminderCategory reminderCategory) {
        super();
        this.settings = settings;
        this.category = reminderCategory;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int i = SettingsActivity.defaultMode;
        SettingsActivity settingsActivity = this.settings;
        // Each category gets two keys: "on_<key>" holds the checked state and "userset_<key>"
        // records that the user chose it, so a category keyed "news" writes on_news and
        // userset_news.
        prefs.ReminderSettings.prefs(settingsActivity)
                .edit()
                .putBoolean("on_" + this.category.key, isChecked)
                .putBoolean("userset_" + this.category.key, true)
                .apply();
        // Turning a switch off only stores the preference and schedules nothing.
        if (isChecked) {
            ResourceUtils.scheduleReminders(settingsActivity);
        }
    }
}
