package belnolix.com.myradio.services;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.app.NotificationManagerCompat;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import app.ads.AppSettings;
import app.listeners.RadioAsyncTask;
import app.radio.PlaybackController;
import app.radio.ServiceTask;
import app.video.DispatchRunnable;

import belnolix.com.myradio.MainActivity;

/**
 * The radio service. It holds the one ExoPlayer of the radio (built by DispatchRunnable kind 14,
 * kept in the static player) and runs the player operations of ServiceTask on the player's
 * looper. The action "play" plays streamUrl: RadioAsyncTask makes its MediaItem and the default
 * kind of app.video.TaskRunnable starts it. While the radio plays, the service is in the
 * foreground with the radio notification of Notification_Service_class.
 */
public class Services extends Service implements Player.Listener {
    public static final String TAG = "Services";
    /** How long after a playback error the stream is loaded again (ServiceTask kind 2). */
    public static final long RECONNECT_DELAY_MS = 3000L;

    public static ExoPlayer player;
    public static Services instance;
    /** The stream that PlayUiTask asks to play (AppSettings.installReferrer). */
    public static String streamUrl;
    /** The stream that RadioAsyncTask loads. */
    public static String currentStation;

    /** Runs on the player's application looper, where the player must be used. */
    public Handler handler;

    public static MediaItem createMediaItem(String url) {
        return MediaItem.fromUri(url);
    }

    /** True while the radio is meant to sound: started, and not paused for the audio focus. */
    public static boolean isPlaying() {
        return AppSettings.sharingEnabled && player != null && player.getPlayWhenReady();
    }

    /** Audio focus lost: the stream pauses and may go on from where it is. */
    public static void pausePlayback() {
        if (instance != null) {
            instance.handler.post(new ServiceTask(5));
        }
    }

    /** Stops the stream; the notification stays (without the foreground) to start it again. */
    public static void stopStream() {
        Services service = instance;
        if (service != null) {
            service.handler.post(new ServiceTask(0));
            if (Build.VERSION.SDK_INT >= 24) {
                service.stopForeground(STOP_FOREGROUND_DETACH);
            } else {
                service.stopForeground(false);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        new DispatchRunnable(this, 14).run();
        // The activity hears this player from the first station on (its metadata and artwork).
        MainActivity activity = PlaybackController.activity;
        if (activity != null) player.addListener(activity);
        handler = new Handler(player.getApplicationLooper());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "play".equals(intent.getAction())) {
            if (streamUrl != null) {
                currentStation = streamUrl;
            }
            if (Build.VERSION.SDK_INT >= 29) {
                startForeground(Notification_Service_class.NOTIFICATION_ID, Notification_Service_class.buildNotification(this),
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
            } else {
                startForeground(Notification_Service_class.NOTIFICATION_ID, Notification_Service_class.buildNotification(this));
            }
            MediaItem item = player.getCurrentMediaItem();
            // Paused for the audio focus with the same stream still loaded: it goes on. Otherwise
            // the stream is loaded anew.
            if (item != null && item.localConfiguration != null && player.getPlaybackState() == Player.STATE_READY
                    && item.localConfiguration.uri.toString().equals(currentStation)) {
                handler.post(new ServiceTask(4));
            } else {
                new RadioAsyncTask(this, 4).execute(new Void[0]);
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        NotificationManagerCompat.from(this).notify(Notification_Service_class.NOTIFICATION_ID,
                Notification_Service_class.buildNotification(this));
    }

    /** A broken or dropped stream is stopped and, while it is meant to play, loaded again. */
    @Override
    public void onPlayerError(PlaybackException error) {
        handler.post(new ServiceTask(1));
        handler.postDelayed(new ServiceTask(2), RECONNECT_DELAY_MS);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        new ServiceTask(3).run();
        player = null;
        instance = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
