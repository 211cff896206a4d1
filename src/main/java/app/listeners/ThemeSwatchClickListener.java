/*
 * Handles taps in two screens: kind 0 stores the chosen palette index for the settings screen and
 * recreates it, and any other kind moves the onboarding pager to the page at that index.
 */
package app.listeners;

import app.theme.ThemePalettes;

import base.BaseActivity;

import belnolix.com.myradio.SettingsActivity;
import belnolix.com.myradio.onboarding.OnboardingActivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

public final class ThemeSwatchClickListener implements View.OnClickListener {
    public final int kind;
    public final int index;
    public final BaseActivity target;

    public ThemeSwatchClickListener(BaseActivity baseActivity, int index, int kind) {
        this.kind = kind;
        this.target = baseActivity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default:
                ((OnboardingActivity)target).pager.setCurrentItem(index);
                return;
            case 0:
                break;
        }
        SettingsActivity settings = (SettingsActivity) this.target;
        int defaultMode = SettingsActivity.defaultMode;
        // Tapping the palette already in use returns early, which avoids a needless write and
        // recreate.
        if (index == ThemePalettes.loadPaletteIndex(settings)) return;
        SharedPreferences prefs = settings.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE);
        // Along with the index, "palette_user_set" records that the user picked it; recreate then
        // rebuilds the activity after apply has queued the write.
        prefs.edit().putInt("palette", this.index).putBoolean("palette_user_set", true).apply();
        settings.recreate();
    }
}
