package belnolix.com.myradio.sleeptimer;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.os.IBinder;

import app.radio.PlaybackController;
import app.sleeptimer.AudioFocusListener;
import app.sleeptimer.SleepTimerScheduler;
import belnolix.com.myradio.audios.AudioPlayerService;

/**
 * The sleep timer ends: the radio and the audios of the mixer stop, the timer is cleared, and the
 * service takes the audio focus, so that other players pause too. It keeps the focus until
 * something else takes it (AudioFocusListener then stops it).
 */
public class PauseMusicService extends Service {
    public AudioManager audioManager;
    public AudioFocusListener focusListener;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PlaybackController.stopPlayback();
        if (AudioPlayerService.instance != null) {
            AudioPlayerService.startServiceCompat(this,
                    new Intent(this, AudioPlayerService.class).setAction("belnolix.audio.STOP_ALL"));
        }
        SleepTimerScheduler.getInstance(this).preferences.edit().remove(SleepTimerScheduler.scheduledTimeKey).apply();
        if (focusListener == null) {
            audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            focusListener = new AudioFocusListener(this, audioManager);
            audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
