/*
 * Reacts to system audio-focus changes for the shared player held in Services. Transient and
 * permanent loss both pause playback when a player exists and AppSettings.sharingEnabled is set.
 * They also switch both play/pause buttons on MainActivity to the play icon and send
 * Notification_Service_class an intent with action "play". A duck request lowers the player volume
 * to 0.2, and a gain restores 1.0 and, with the flag set, asks the activity to resume. Other focus
 * codes are ignored.
 */
package app.listeners;

import android.content.Intent;
import android.media.AudioManager;
import android.util.Log;

import androidx.media3.common.Player;

import app.ads.AppSettings;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;


import belnolix.com.myradio.MainActivity;
import belnolix.com.myradio.services.Notification_Service_class;
import belnolix.com.myradio.services.Services;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final MainActivity activity;

    public AudioFocusListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        Log.d("wdvhs", "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK" + focusChange);
        // The codes are AudioManager constants: -3 is a loss that may duck, -2 is a transient
        // loss, -1 is a permanent loss and 1 is a gain.
        if (focusChange != -3) {
            if (focusChange == -2) {
                Log.d("wdvhs", "AUDIOFOCUS_LOSS_TRANSIENT");
                // With no player or with the flag cleared, nothing is paused, redrawn or sent to
                // the service.
                if (Services.player != null && AppSettings.sharingEnabled) {
                    Services.pausePlayback();
                    this.activity.playPauseButton.setImageResource(R.drawable.ic_play_arrow);
                    this.activity.secondaryPlayPauseButton.setImageResource(R.drawable.ic_play_arrow);
                    Intent intent = new Intent(this.activity, Notification_Service_class.class);
                    intent.setAction("play");
                    this.activity.startService(intent);
                    return;
                }
                return;
            }
            if (focusChange == -1) {
                Log.d("wdvhs", "AUDIOFOCUS_LOSS");
                if (Services.player != null && AppSettings.sharingEnabled) {
                    Services.pausePlayback();
                    this.activity.playPauseButton.setImageResource(R.drawable.ic_play_arrow);
                    this.activity.secondaryPlayPauseButton.setImageResource(R.drawable.ic_play_arrow);
                    Intent intent2 = new Intent(this.activity, Notification_Service_class.class);
                    intent2.setAction("play");
                    this.activity.startService(intent2);
                    return;
                }
                return;
            }
            if (focusChange != 1) {
                return;
            }
            Log.d("wdvhs", "AUDIOFOCUS_GAIN");
            Player iPlayer = Services.player;
            if (iPlayer != null) {
                // Volume is restored even when the flag is off, undoing an earlier duck to 0.2,
                // but playback resumes only when the flag is set.
                iPlayer.setVolume(1.0f);
                if (AppSettings.sharingEnabled) {
                    this.activity.resumePlayback();
                    return;
                }
                return;
            }
            return;
        }
        Log.d("wdvhs", "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
        Player iPlayer2 = Services.player;
        if (iPlayer2 != null) {
            iPlayer2.setVolume(0.2f);
        }
    }
}
