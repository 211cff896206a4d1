/*
 * Tests of AudioPlayerService, driven by calling onStartCommand directly with "belnolix.audio."
 * actions. They cover mixing and solo play, the notification with its stop-all action, and pause
 * and resume. Pausing stores the position in "audio_tiempos" and restarting clears it. The timer
 * tests check that a timer fades from the mixer level and then stops the audio. Players are kept
 * in the service's players map, keyed by URL. The static activeUrls and pausedUrls sets show which
 * audios are live. Robolectric's looper clock stands in for the passing of time, while a fade
 * follows the wall clock.
 */
package belnolix.com.myradio.audios;

import static belnolix.com.myradio.MainScreen.idle;
import static belnolix.com.myradio.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import java.time.Duration;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowService;

import app.audio.FadeOutTask;
import belnolix.com.myradio.MainScreen;
import app.audio.VolumeChangeListener;

/** The audio player service: the mixer's actions, its notification, its timers and fades. */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayerServiceTest {
    /**
     * Audio URLs on the local content server; ShadowMediaPlayer never reads them, and its media
     * info comes from hourLongAudios.
     */
    static final String RAIN = "http://localhost:8765/media/rain.wav";
    static final String WAVES = "http://localhost:8765/media/waves.wav";
    static final String BOWL = "http://localhost:8765/media/bowl.wav";

    AudioPlayerService service;
    /**
     * Raised for each command, the same way the system numbers successive starts.
     */
    int startId;

    /** Every audio lasts an hour and prepares at once (Robolectric's MediaPlayer plays nothing). */
    public static void hourLongAudios() {
        // MediaInfo takes a duration of 3,600,000 ms (one hour) and a preparation delay of 0, so
        // players prepare at once and stay playing through the timer tests.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
    }

    @Before
    public void startService() {
        hourLongAudios();
        MainScreen.clearAudios();
        // Only create() is run; each test then sends its commands through onStartCommand itself.
        service = Robolectric.buildService(AudioPlayerService.class).create().get();
    }

    Intent command(String action, String url) {
        // The title is the last path segment, so ".../media/rain.wav" gets the title "rain.wav".
        return new Intent(service, AudioPlayerService.class).setAction("belnolix.audio." + action)
                .putExtra("url", url).putExtra("title", url.substring(url.lastIndexOf('/') + 1));
    }

    void send(String action, String url) throws InterruptedException {
        service.onStartCommand(command(action, url), 0, ++startId);
        // Waits until the command has taken effect. After PLAY the URL is active, so it waits for
        // its player to appear. After STOP the URL is inactive, so it returns at once.
        waitFor(() -> !AudioPlayerService.isActive(url) || service.players.containsKey(url));
    }

    boolean playing(String url) {
        MediaPlayer player = service.players.get(url);
        // An audio with no player counts as not playing.
        return player != null && player.isPlaying();
    }

    float volume(String url) {
        // Only the left channel is read; the tests take it as the audio's level.
        return shadowOf(service.players.get(url)).getLeftVolume();
    }

    @Test
    public void playMixesPlaySoloPlaysAloneAndTheNotificationStopsThemAll() throws Exception {
        send("PLAY", RAIN);
        send("PLAY", WAVES);
        assertTrue(playing(RAIN) && playing(WAVES));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // 902 is the id the service posts its notification under; its text counts the audios
        // playing, and its first action carries the STOP_ALL intent.
        Notification notification = shadowOf(manager).getNotification(902);
        assertEquals("2 audios are playing", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent stopAll = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        assertEquals("belnolix.audio.STOP_ALL", stopAll.getAction());

        // PLAY_SOLO releases the other players, leaving only BOWL in both players and activeUrls.
        send("PLAY_SOLO", BOWL);
        assertEquals(Set.of(BOWL), service.players.keySet());
        assertTrue(playing(BOWL));
        assertEquals(Set.of(BOWL), AudioPlayerService.activeUrls);

        // Sending the notification's own saved intent stops every audio and then the service
        // itself.
        service.onStartCommand(stopAll, 0, ++startId);
        assertTrue(service.players.isEmpty());
        assertTrue(AudioPlayerService.activeUrls.isEmpty());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void pauseResumeRestartAndStopOneAudio() throws Exception {
        send("PLAY_SOLO", BOWL);
        MediaPlayer bowl = service.players.get(BOWL);
        // Sets the position to 120,000 ms (two minutes), which PAUSE is expected to store as
        // "pos_" plus the URL.
        shadowOf(bowl).setCurrentPosition(120_000);

        send("PAUSE", BOWL);
        assertFalse(bowl.isPlaying());
        assertTrue(AudioPlayerService.pausedUrls.contains(BOWL));
        // With nothing playing after the pause, the service leaves the foreground.
        assertTrue(shadowOf(service).isForegroundStopped());
        assertEquals(120_000, service.getSharedPreferences("audio_tiempos", 0).getInt("pos_" + BOWL, 0));

        send("RESUME", BOWL);
        assertTrue(bowl.isPlaying());
        // RESTART seeks back to 0 and removes the stored position.
        send("RESTART", BOWL);
        assertEquals(0, bowl.getCurrentPosition());
        assertFalse(service.getSharedPreferences("audio_tiempos", 0).contains("pos_" + BOWL));

        send("STOP", BOWL);
        assertNull(service.players.get(BOWL));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void aTimerFadesTheAudioFromItsMixerLevelAndThenStopsIt() throws Exception {
        send("PLAY", RAIN);
        // A slider value of 50 gives a volume of 0.5; idle() lets the posted change reach the
        // player.
        new VolumeChangeListener(new android.widget.TextView(service), RAIN).onProgressChanged(null, 50, true);
        idle();
        assertEquals(0.5f, volume(RAIN), 1e-6);

        service.onStartCommand(command("SET_TIMER", RAIN).putExtra("timer_ms", 10 * 60_000L).putExtra("fade", true), 0, ++startId);
        // Setting the timer keeps the mixer's level and turns on looping, so the audio plays until
        // the timer ends.
        assertEquals(0.5f, volume(RAIN), 1e-6);
        assertTrue(service.players.get(RAIN).isLooping());
        // A 10 minute timer fades over its last 2 minutes, from the mixer's level down (the fade
        // follows the wall clock, which Robolectric's looper does not move: its middle is run here).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(8));
        // After 8 of the 10 minutes, the fade task is in place and spans the last 120,000 ms.
        FadeOutTask fade = (FadeOutTask) service.fadeTasks.get(RAIN);
        assertEquals(2 * 60_000L, fade.duration);
        // A task started 60,000 ms ago is halfway through its 120,000 ms fade. At that point the
        // level should be 0.5 × 10^-1.5 ≈ 0.0158, or 30 dB below the mixer's 0.5.
        new FadeOutTask(service, RAIN, System.currentTimeMillis() - 60_000, fade.duration).run();
        assertEquals(0.5f * Math.pow(10, -1.5), volume(RAIN), 0.002);
        // The last two minutes of the timer end the fade and stop the audio, leaving no players.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertFalse(AudioPlayerService.isActive(RAIN));
        assertTrue(service.players.isEmpty());

        // A timer under 5 minutes has no fade.
        send("PLAY", WAVES);
        // A 4-minute timer is under the 5-minute limit, so the level stays at 1 until one second
        // before the end.
        service.onStartCommand(command("SET_TIMER", WAVES).putExtra("timer_ms", 4 * 60_000L).putExtra("fade", true), 0, ++startId);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4).minusSeconds(1));
        assertEquals(1f, volume(WAVES), 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(AudioPlayerService.isActive(WAVES));
    }
}
