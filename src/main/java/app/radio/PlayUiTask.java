/*
 * Runs on the main thread after PlaybackController posts it, treating the host as MainActivity.
 * Type 0 passes the stored stream address to Services, starts that service with the "play" action,
 * marks playback on and sets both buttons to pause, while a blank address does nothing. Any other
 * type resets both buttons to play, calls onStreamStopped and starts the notification service with
 * the "play" action.
 */
package app.radio;

import android.content.Intent;
import android.util.Log;
import android.widget.ImageView;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import app.ads.AppSettings;

import belnolix.com.myradio.MainActivity;
import belnolix.com.myradio.services.Notification_Service_class;
import belnolix.com.myradio.services.Services;

/**
 * Main-thread player UI update: type 0 starts the stream again and shows the
 * pause icons, any other type shows the play icons.
 */
public final class PlayUiTask implements Runnable {
    public final int type;
    public final PlaybackHost target;

    public PlayUiTask(PlaybackHost target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // Every host passed here must be a MainActivity, or the cast throws ClassCastException
        // before any branch runs.
        MainActivity self = (MainActivity) target;
        switch (type) {
            case 0: {
                String initStream = AppSettings.installReferrer;
                // A null, empty or whitespace-only address leaves both playback and icons
                // untouched, because break skips the whole start sequence.
                if (initStream == null || initStream.trim().isEmpty())
                    break;
                try {
                    // The address is stored before the service starts so that the "play" action
                    // picks up this stream.
                    Services.streamUrl = AppSettings.installReferrer;
                    Log.e("inwhich", "");
                    // stopPlayback only acts while this flag is true, so it is set as the stream
                    // starts and reset in the catch below if starting fails.
                    AppSettings.sharingEnabled = true;
                    Intent in = new Intent(self, Services.class);
                    in.setAction("play");
                    self.startService(in);
                    self.onStreamStarted();
                    if (self.playPauseButton != null) {
                        self.playPauseButton.setImageResource(R.drawable.ic_pause);
                    }
                    if (self.secondaryPlayPauseButton != null) {
                        self.secondaryPlayPauseButton.setImageResource(R.drawable.ic_pause);
                    }
                    self.refreshPlayerUi();
                    break;
                } catch (Exception e2) {
                    // On failure the flag and the play icons are restored, so the UI never shows
                    // pause for a stream that did not start.
                    AppSettings.sharingEnabled = false;
                    Log.e("PlayUiTask", "Could not start playback", e2);
                    if (self.playPauseButton != null) {
                        self.playPauseButton.setImageResource(R.drawable.ic_play_arrow);
                    }
                    if (self.secondaryPlayPauseButton != null) {
                        self.secondaryPlayPauseButton.setImageResource(R.drawable.ic_play_arrow);
                    }
                    // Each path through case 0 ends in break, so it never falls into the stop
                    // branch below.
                    break;
                }
            }
            default: {
                if (self.playPauseButton != null) {
                    self.playPauseButton.setImageResource(R.drawable.ic_play_arrow);
                }
                if (self.secondaryPlayPauseButton != null) {
                    self.secondaryPlayPauseButton.setImageResource(R.drawable.ic_play_arrow);
                }
                self.onStreamStopped();
                // A failure to start the notification service is ignored; the icons and
                // onStreamStopped have already been applied.
                try {
                    Intent i = new Intent(self, Notification_Service_class.class);
                    String radioName = AppSettings.stationName;
                    i.setAction("play");
                    self.startService(i);
                    break;
                } catch (Exception e4) {
                    break;
                }
            }
        }
    }
}
