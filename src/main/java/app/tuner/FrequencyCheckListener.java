/*
 * Maps the toggle group's checked button to the fragment's speed factor and applies it.
 */
package app.tuner;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import app.widget.ButtonCheckedListener;

public final class FrequencyCheckListener implements ButtonCheckedListener {

    public final Tuner432Fragment fragment;

    public FrequencyCheckListener(Tuner432Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonChecked(int checkedId, boolean isChecked) {
        // Calls with isChecked false are ignored, so only a button becoming selected sets the
        // factor.
        if (!isChecked) return;

        final Tuner432Fragment fragment = this.fragment;
        // With 432/440, applyPlaybackSpeed reports 440 * 432/440 = 432 Hz. Any id other than the
        // two listed resets the factor to 1.
        if (checkedId == R.id.m432_432) fragment.speed = 432f / 440f;
        else if (checkedId == R.id.m432_528) fragment.speed = 1.0090779f;
        else fragment.speed = 1f;

        fragment.applyPlaybackSpeed();
    }
}
