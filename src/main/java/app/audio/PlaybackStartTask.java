/*
 * Runs one of the two steps of starting playback for a URL, chosen by kind. Kind 0 configures a
 * MediaPlayer (data source, volume from AudioPlayerService.getSpeed, no looping, prepared,
 * completion and error listeners), calls prepareAsync, and then posts a kind 1 task to
 * service.mainHandler. On any exception it instead releases the player and posts a PlaybackTask
 * with kind 1. Kind 1 records the player in service.players, makes it loop when a timer end exists
 * for the URL, and reposts notification 902.
 */
package app.audio;

import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;

import belnolix.com.myradio.audios.AudioPlayerService;

public final class PlaybackStartTask implements Runnable {
    public final int kind;
    public final AudioPlayerService service;
    public final String url;
    public final MediaPlayer player;

    /**
     * Argument order picks the kind: (service, url, player) gives kind 1, and (service, player,
     * url) gives kind 0.
     */
    public PlaybackStartTask(AudioPlayerService service, String url, MediaPlayer player) {
        kind = 1;
        this.service = service;
        this.url = url;
        this.player = player;
    }

    public PlaybackStartTask(AudioPlayerService service, MediaPlayer player, String url) {
        kind = 0;
        this.service = service;
        this.player = player;
        this.url = url;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                AudioPlayerService service = this.service;
                MediaPlayer player = this.player;
                String url = this.url;
                Handler h = service.mainHandler;
                try {
                    player.setDataSource(url);
                    float speed = AudioPlayerService.getSpeed(url);
                    // A failure to set the volume is ignored, so playback still starts.
                    try {
                        player.setVolume(speed, speed);
                    } catch (Exception ignored) {
                    }
                    player.setLooping(false);
                    player.setOnPreparedListener(new PreparedListener(service, url));
                    player.setOnCompletionListener(new CompletionListener(service, url));
                    player.setOnErrorListener(new ErrorListener(service, url));
                    player.prepareAsync();
                    // Posted as soon as prepareAsync returns, before preparation finishes.
                    h.post(new PlaybackStartTask(service, url, player));
                } catch (Exception e) {
                    Log.e("AudioPlayerService", "Error al iniciar audio: " + e.getMessage(), e);
                    try {
                        player.release();
                    } catch (Exception ignored) {
                    }
                    h.post(new PlaybackTask(service, url, 1));
                }
                break;
            }
            default: {
                AudioPlayerService service = this.service;
                String url = this.url;
                MediaPlayer player = this.player;
                service.players.put(url, player);
                boolean hasTimer;
                synchronized (AudioPlayerService.class) {
                    // The timer map is read under the class lock.
                    hasTimer = AudioPlayerService.timerEnds.containsKey(url);
                }
                if (hasTimer) {
                    try {
                        player.setLooping(true);
                    } catch (Exception ignored) {
                    }
                }
                service.notificationManager.notify(902, service.buildNotification());
                break;
            }
        }
    }
}
