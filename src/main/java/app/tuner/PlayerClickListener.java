/*
 * Handles the tuner's two buttons. Action 0 opens the system document picker for audio files; any
 * other action toggles playback of the picked file.
 */
package app.tuner;

import android.view.View;
import android.widget.Toast;

import app.radio.PlaybackController;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

public final class PlayerClickListener implements View.OnClickListener {

    public final int action;
    public final Tuner432Fragment owner;

    public PlayerClickListener(Tuner432Fragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.owner.pickLauncher.launch(new String[] { "audio/*" });
                break;
            default:
                final Tuner432Fragment fragment = this.owner;
                // If no file has been picked yet, a toast is shown and the player is not touched.
                if (fragment.audioUri == null) {
                    Toast.makeText(fragment.requireContext(), R.string.freq_pick_first, Toast.LENGTH_SHORT).show();
                } else {
                    if (fragment.player.isPlaying()) {
                        fragment.player.pause();
                    } else {
                        // Other playback through PlaybackController is stopped before this player
                        // starts.
                        PlaybackController.stopPlayback();
                        fragment.player.play();
                    }
                }
                break;
        }
    }
}
