package app.radio;

import android.util.Log;

import androidx.media3.common.Player;

import belnolix.com.myradio.services.Services;

// Runs one operation on the service's player, selected by type
public final class ServiceTask implements Runnable {
    /**
     * 0 stop, 1 stop ignoring errors, 2 reconnect, 3 stop and release, 4 set playWhenReady true, 5
     * set it false; any other value does nothing.
     */
    public final int type;

    public ServiceTask(int type) {
        this.type = type;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                Services.player.stop();
                break;
            case 1:
                try {
                    // Same as type 0, except that any exception from the stop call is swallowed.
                    Services.player.stop();
                } catch (Exception ignored) {
                }
                break;
            case 2:
                Player player = Services.player;
                // Reconnects only a player that exists and is meant to be playing; setting the
                // media item again from Services.streamUrl and preparing lets it resume on its
                // own, since playWhenReady stays true.
                if (player != null && player.getPlayWhenReady()) {
                    try {
                        Services.player.setMediaItem(Services.createMediaItem(Services.streamUrl));
                        Services.player.prepare();
                    } catch (Exception e) {
                        Log.d("myprogress", "reconexi\u00f3n fall\u00f3: " + e.getMessage());
                    }
                }
                break;
            case 3:
                Services.player.stop();
                // A released player cannot be reused, so type 3 must be the last call made on this
                // player instance.
                Services.player.release();
                Log.e("Destroyed", "Called");
                break;
            case 4:
                Services.player.setPlayWhenReady(true);
                break;
            case 5:
                Services.player.setPlayWhenReady(false);
                break;
        }
    }
}
