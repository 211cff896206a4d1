/*
 * Handles the start button of the timer dialog by turning the checked chip or the typed number
 * into minutes. Anything not above zero is rejected with a toast and the dialog stays open.
 * Otherwise it makes sure the stream plays, starts the service timer in milliseconds with the fade
 * choice, and dismisses the dialog.
 */
package app.audio;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import belnolix.com.myradio.audios.AudioPlayerService;

public final class TimerStartListener implements View.OnClickListener {
    public final AudioTimerDialog fragment;
    public final ChipGroup chipGroup;
    public final TextInputEditText customInput;
    public final String url;
    public final String title;
    public final SwitchMaterial fadeSwitch;

    public TimerStartListener(AudioTimerDialog fragment, ChipGroup chipGroup, TextInputEditText customInput, String url, String title, SwitchMaterial fadeSwitch) {
        this.fragment = fragment;
        this.chipGroup = chipGroup;
        this.customInput = customInput;
        this.url = url;
        this.title = title;
        this.fadeSwitch = fadeSwitch;
    }

    @Override
    public final void onClick(View view) {
        AudioTimerDialog dialog = this.fragment;
        ChipGroup chipGroup = this.chipGroup;
        TextInputEditText customInput = this.customInput;
        String url = this.url;
        String title = this.title;
        SwitchMaterial fadeSwitch = this.fadeSwitch;
        int checkedId = chipGroup.getCheckedChipId();
        long mins;
        // A checked preset chip wins; the custom field is read only when no preset chip is
        // checked.
        if (checkedId == R.id.chip_5) mins = 5;
        else if (checkedId == R.id.chip_15) mins = 15;
        else if (checkedId == R.id.chip_30) mins = 30;
        else if (checkedId == R.id.chip_60) mins = 60;
        else {
            String ct = customInput.getText() != null ? customInput.getText().toString().trim() : "";
            if (TextUtils.isEmpty(ct)) {
                mins = 0;
            } else {
                try {
                    // Blank text, non-numbers and values beyond the long range all end as 0;
                    // negative numbers pass parsing but fail the check below.
                    mins = Long.parseLong(ct);
                } catch (NumberFormatException e) {
                    mins = 0;
                }
            }
        }
        if (mins <= 0) {
            Toast.makeText(dialog.requireContext(), R.string.timer_invalid, Toast.LENGTH_SHORT).show();
        } else {
            // With a null url nothing is started, yet the dialog is still dismissed.
            if (url != null) {
                if (!AudioPlayerService.isActive(url)) AudioPlayerService.startPlay(dialog.requireContext(), url, title);
                boolean fade = fadeSwitch != null && fadeSwitch.isChecked();
                // Minutes become milliseconds: 90 typed gives 90 × 60 × 1000 = 5,400,000.
                AudioPlayerService.startTimer(dialog.requireContext(), url, mins * 60 * 1000, fade);
            }
            dialog.dismiss();
        }
    }
}
