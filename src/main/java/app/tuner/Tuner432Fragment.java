/*
 * Plays a user-picked audio file through an ExoPlayer and lets a toggle group shift its pitch. The
 * player and listeners are built in onViewCreated, and the player is released in onDestroyView.
 * PlayerClickListener, FrequencyCheckListener and PlayerEventListener read and write this
 * fragment's public fields, and applyPlaybackSpeed pushes the chosen factor to the player and the
 * status text. Playback pauses whenever the fragment stops or becomes invisible.
 */
package app.tuner;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.exoplayer.ExoPlayer;

import app.adapter.CallbackAdapter;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

public class Tuner432Fragment extends Fragment {

    public ImageButton playButton;
    public ExoPlayer player;
    public Uri audioUri;
    public TextView fileNameView;
    public ActivityResultLauncher<String[]> pickLauncher;
    public TextView statusView;
    /**
     * Factor relative to 440 Hz; 1 leaves the audio unchanged.
     */
    public float speed = 1.0f;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate because activity-result launchers must be registered before the
        // fragment is started.
        pickLauncher = registerForActivityResult(new ActivityResultContracts.OpenDocument(), new CallbackAdapter(this, 11));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_music432, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (player != null) {
            player.release();
            // Nulled so that applyPlaybackSpeed and the visibility and stop callbacks skip a
            // released player.
            player = null;
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser && player != null) player.pause();
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (player != null) player.pause();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        playButton = view.findViewById(R.id.m432_play);
        fileNameView = view.findViewById(R.id.m432_filename);
        statusView = view.findViewById(R.id.m432_status);

        player = new ExoPlayer.Builder(requireContext()).build();
        player.addListener(new PlayerEventListener(this));

        view.findViewById(R.id.m432_pick).setOnClickListener(new PlayerClickListener(this, 0));

        final MaterialButtonToggleGroup group = view.findViewById(R.id.m432_group);
        // Checked before the listener is added, so the default selection does not trigger
        // applyPlaybackSpeed.
        group.check(R.id.m432_440);
        final FrequencyCheckListener frequencyListener = new FrequencyCheckListener(this);
        group.addOnButtonCheckedListener(frequencyListener);

        playButton.setOnClickListener(new PlayerClickListener(this, 1));
    }

    public final void applyPlaybackSpeed() {
        if (player == null || !isAdded()) return;

        // The factor is passed as pitch, not tempo, so the duration is unchanged. With 432/440 the
        // status shows round(440 * 432/440) = 432.
        player.setPlaybackParameters(new PlaybackParameters(1.0f, speed));
        final float hz = 440f * speed;
        statusView.setText(getString(R.string.freq_applied, Math.round(hz)));
    }
}
