/*
 * Flips a MaterialSwitch when another view is clicked, letting a larger area act as the switch's
 * touch target; every kind performs the same toggle.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.materialswitch.MaterialSwitch;

import androidx.appcompat.widget.SwitchCompat;

import belnolix.com.myradio.SettingsActivity;

public final class SwitchToggleClickListener implements View.OnClickListener {
    public final int kind;
    public final MaterialSwitch toggle;

    public SwitchToggleClickListener(MaterialSwitch toggle, int kind) {
        this.kind = kind;
        this.toggle = toggle;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SwitchCompat switchControl = this.toggle;
                int mode = SettingsActivity.defaultMode;
                // toggle sets the opposite checked state, so any checked-change listener on the
                // switch runs as if the switch itself had been tapped.
                switchControl.toggle();
                return;
            default:
                SwitchCompat otherSwitch = this.toggle;
                int otherMode = SettingsActivity.defaultMode;
                otherSwitch.toggle();
                return;
        }
    }
}
