/*
 * Drives the radio through the real activity under Robolectric. A test opens the app and taps a
 * station card, then hands the queued start of Services to a service instance it builds itself,
 * since Robolectric records startService calls without running them. Services.player and
 * Services.streamUrl are static, so playback state is read straight from them, while the
 * notification, the panel's icon and title, and the recents list show whether the UI followed. The
 * activity and service fields live for one test. deliver must follow each action that asks the
 * service to play, and waitFor then blocks until the player reports the expected stream.
 */
package app.radio;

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
import android.media.AudioManager;
import android.os.Looper;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.AppSettings;
import app.ui.HomeFragment;
import app.ui.SearchFragment;
import belnolix.com.myradio.MainActivity;
import belnolix.com.myradio.MainScreen;
import belnolix.com.myradio.services.Notification_Service_class;
import belnolix.com.myradio.services.Services;
import store.FavoritesManager;

/** The radio: the home tab's stations, a tap that plays one, its notification and the panel. */
@RunWith(RobolectricTestRunner.class)
public class RadioPlaybackTest {
    /**
     * Both streams are on the local stub server. The home feed lists three stations: these at
     * positions 0 and 1, and station3.wav at position 2.
     */
    static final String STATION_1 = "http://localhost:8765/media/station1.wav";
    static final String STATION_2 = "http://localhost:8765/media/station2.wav";

    /**
     * Set by each test when it starts the app. JUnit makes a new instance per test, so service
     * starts out null and the first deliver builds it.
     */
    MainActivity activity;
    Services service;

    /** The radio service as Android runs it for the last start that asked for it. */
    Services deliver() {
        // Drains every recorded start and keeps the last one aimed at Services, skipping starts of
        // other services, so the next deliver sees only starts made after this one.
        Intent intent = null;
        for (Intent next; (next = shadowOf(activity.getApplication()).getNextStartedService()) != null; ) {
            if (Services.class.getName().equals(next.getComponent().getClassName())) intent = next;
        }
        // Only play starts are handed over here; a start with any other action fails this check.
        assertEquals("play", intent.getAction());
        // The first delivery builds and creates the service with start id 1. Later ones reuse that
        // instance and call onStartCommand with start id 2, as Android does for a service that is
        // already running.
        if (service == null) {
            service = Robolectric.buildService(Services.class, intent).create().startCommand(0, 1).get();
        } else {
            service.onStartCommand(intent, 0, 2);
        }
        return service;
    }

    /**
     * Returns the current item's URI as text, or null when the player holds no item.
     */
    static String playing() {
        MediaItem item = Services.player.getCurrentMediaItem();
        return item == null ? null : item.localConfiguration.uri.toString();
    }

    /**
     * Reads the first action button of the notification posted under NOTIFICATION_ID. Its title is
     * Pause while playing and Play once stopped.
     */
    static String notificationButton() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(Notification_Service_class.NOTIFICATION_ID);
        return notification.actions[0].title.toString();
    }

    /**
     * The resource id the play/pause button's drawable was created from, which tells ic_pause from
     * ic_play_arrow.
     */
    int playIcon() {
        return shadowOf(activity.playPauseButton.getDrawable()).getCreatedFromResId();
    }

    /** Starts the app and taps the home tab's card of that station, as the user does. */
    void tapStation(int position) throws Exception {
        activity = MainScreen.start();
        HomeFragment home = MainScreen.tab(activity, "home");
        RecyclerView grid = home.mainList;
        // The grid fills from the feed after the tab opens; clicking before all three cards exist
        // would find no view holder.
        waitFor(() -> grid.getChildCount() == 3);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs the main looper so the click's posted work, including the start request for
        // Services, is recorded before deliver looks for it.
        idle();
    }

    void playStation(int position, String stream) throws Exception {
        tapStation(position);
        deliver();
        // Waits until the delivered stream is the current item and the player is set to play.
        waitFor(() -> stream.equals(playing()) && Services.player.getPlayWhenReady());
    }

    @Test
    public void aTapOnAHomeStationPlaysItsStreamWithTheNotificationAndThePanel() throws Exception {
        // Position 1 is the second card, whose stream is STATION_2 and whose title is Test Tone
        // 554.
        playStation(1, STATION_2);

        // The tap records the chosen stream in both static fields and puts the station first in
        // the recents list.
        assertEquals(STATION_2, AppSettings.installReferrer);
        assertEquals(STATION_2, Services.streamUrl);
        assertEquals("Pause", notificationButton());
        assertEquals("Test Tone 554", activity.titleView.getText().toString());
        assertEquals(R.drawable.ic_pause, playIcon());
        assertEquals("Test Tone 554", FavoritesManager.recents(activity).getStations().get(0).getStation_name());
    }

    @Test
    public void theNotificationButtonStopsTheRadioAndPlaysItAgain() throws Exception {
        playStation(0, STATION_1);
        // The toggle action is sent straight to Notification_Service_class, as the notification's
        // button would send it.
        Intent toggle = new Intent(activity, Notification_Service_class.class).setAction("toggle");

        // While playing, the first toggle stops: the player goes idle, sharingEnabled is cleared,
        // and both the notification button and the panel icon switch to play.
        Robolectric.buildService(Notification_Service_class.class, toggle).create().startCommand(0, 1);
        idle();
        assertFalse(AppSettings.sharingEnabled);
        assertEquals(Player.STATE_IDLE, Services.player.getPlaybackState());
        assertEquals("Play", notificationButton());
        assertEquals(R.drawable.ic_play_arrow, playIcon());

        // A new instance with start id 2 gets the second toggle, which asks Services to play
        // again. deliver hands that start over, and playback resumes on the same stream.
        Robolectric.buildService(Notification_Service_class.class, toggle).create().startCommand(0, 2);
        idle();
        deliver();
        waitFor(() -> Services.player.getPlaybackState() != Player.STATE_IDLE);
        assertEquals(STATION_1, playing());
        assertEquals(R.drawable.ic_pause, playIcon());
    }

    @Test
    public void nextAndPreviousWrapAroundTheStations() throws Exception {
        // Starting from the last card (index 2), next wraps to index 0 and previous wraps back to
        // index 2. These asserts hold without delivering any start to Services.
        tapStation(2);
        activity.nextButton.performClick();
        idle();
        assertEquals("Test Tone 440", activity.titleView.getText().toString());
        assertEquals(STATION_1, Services.streamUrl);

        activity.previousButton.performClick();
        idle();
        assertEquals("Test Tone 659", activity.titleView.getText().toString());
        assertEquals("http://localhost:8765/media/station3.wav", Services.streamUrl);
        assertEquals(2, AppSettings.currentIndex);
    }

    @Test
    public void aStationPickedInTheSearchStepsOnFromItsPlaceInTheHomeList() throws Exception {
        activity = MainScreen.start();
        activity.findViewById(R.id.search_icon).performClick();
        idle();
        SearchFragment search = (SearchFragment) activity.getSupportFragmentManager().findFragmentByTag("search");
        // The search screen is ready once its filter exists and all three stations are loaded.
        waitFor(() -> search.filter != null && search.items.size() == 3);
        // The query 554 matches only Test Tone 554, which sits at index 1 in the home list.
        search.searchEdit.setText("554");
        waitFor(() -> search.filter.getItemCount() == 1);
        MainScreen.layout(search.resultsList).findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();

        // Next gives Test Tone 659 (index 2), so stepping goes on from the station's home index 1,
        // not from its position 0 in the filtered results.
        activity.nextButton.performClick();
        idle();
        assertEquals("Test Tone 659", activity.titleView.getText().toString());
    }

    @Test
    public void theFirstStationsTrackTitleReachesTheStatusLine() throws Exception {
        playStation(0, STATION_1);
        // The stream names its track.
        MediaItem item = Services.player.getCurrentMediaItem();
        Services.player.replaceMediaItem(0, item.buildUpon()
                .setMediaMetadata(new MediaMetadata.Builder().setTitle("Track One").build()).build());
        idle();
        // The title set on the current item's metadata reaches the panel's status line once the
        // looper has run.
        assertEquals("Track One", activity.statusView.getText().toString());
    }

    @Test
    public void aLostAudioFocusPausesTheRadioAndItsReturnPlaysItAgain() throws Exception {
        playStation(0, STATION_1);
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Takes the listener from the app's last focus request, so the test can call it as the
        // system would.
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(audio).getLastAudioFocusRequest().listener;

        // A transient loss only pauses: playWhenReady goes false and the icon shows play.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        idle();
        assertFalse(Services.player.getPlayWhenReady());
        assertEquals(R.drawable.ic_play_arrow, playIcon());

        // Regaining focus restarts playback through a new play start of Services, which deliver
        // hands over before the wait.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        idle();
        deliver();
        waitFor(() -> Services.player.getPlayWhenReady());
        assertEquals(STATION_1, playing());
        assertEquals(R.drawable.ic_pause, playIcon());
    }

    @Test
    public void aPlaybackErrorReloadsTheStreamThreeSecondsLaterOnlyWhileItShouldPlay() throws Exception {
        playStation(0, STATION_1);

        // Calls the service's error callback directly; the player is left idle until the reconnect
        // delay passes.
        service.onPlayerError(new PlaybackException("dropped", null, PlaybackException.ERROR_CODE_IO_UNSPECIFIED));
        idle();
        assertEquals(Player.STATE_IDLE, Services.player.getPlaybackState());
        // Advancing the main looper's clock by exactly RECONNECT_DELAY_MS runs the delayed reload,
        // which loads the same stream again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Services.RECONNECT_DELAY_MS));
        assertTrue(Services.player.getPlaybackState() != Player.STATE_IDLE);
        assertEquals(STATION_1, playing());

        // With playWhenReady false, the same error leaves the player idle even after the full
        // delay, so the reload only happens while the player is meant to play.
        Services.player.setPlayWhenReady(false);
        service.onPlayerError(new PlaybackException("dropped", null, PlaybackException.ERROR_CODE_IO_UNSPECIFIED));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Services.RECONNECT_DELAY_MS));
        assertEquals(Player.STATE_IDLE, Services.player.getPlaybackState());
    }

    @Test
    public void theShareTextComesFromTheConfigElseFromTheResources() throws Exception {
        activity = MainScreen.start();
        // The share button sends text made of the message, two newlines and the Play Store link
        // built from the package name.
        activity.findViewById(R.id.player_share).performClick();
        Intent share = MainScreen.shared(activity);
        String link = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        assertEquals("Listen to My Radio\n\n" + link, share.getStringExtra(Intent.EXTRA_TEXT));

        // Blank texts count as missing: the other language's text, then the resources' one.
        AppSettings.shareMessageDefault = "  ";
        // buildShareMessage is called directly so each fallback step can be checked without
        // another share intent.
        assertEquals("Escucha My Radio\n\n" + link, PlaybackController.buildShareMessage(activity));
        AppSettings.shareMessageEs = null;
        assertEquals("I recommend My Radio\nEnjoy it!\n\n" + link, PlaybackController.buildShareMessage(activity));
    }
}
