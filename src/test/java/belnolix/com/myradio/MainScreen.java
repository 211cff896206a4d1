package belnolix.com.myradio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.ads.AppSettings;
import app.audio.AudioRepository;
import app.ralvitor.RalviTorStore;
import app.radio.PlaybackController;
import belnolix.com.myradio.audios.AudioPlayerService;
import belnolix.com.myradio.services.Services;
import podcast.ui.PodcastRegistry;

/**
 * For the tests of the radio and the audios: MainActivity as the launcher's splash opens it, with
 * the sample config of the content server; its tabs by key; waiting for work on other threads.
 */
public final class MainScreen {
    private MainScreen() {
    }

    /** MainActivity with the three stations of the sample config, nothing playing. */
    public static MainActivity start() throws Exception {
        ContentServer.start();
        // What an earlier test of this JVM left in the process-wide state.
        AppSettings.sharingEnabled = false;
        AppSettings.currentStation = null;
        AppSettings.currentIndex = 0;
        Services.player = null;
        Services.instance = null;
        PlaybackController.resumePending = false;
        clearAudios();
        AudioRepository.listeners.clear();
        RalviTorStore.listeners.clear();
        PodcastRegistry.LISTENERS.clear();
        AudioRepository.setAudios(null);
        RalviTorStore.setItems(null);
        PodcastRegistry.setEpisodes(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.stationList.size() == 3);
        return activity;
    }

    /** No audio service, nothing playing in the mixer. */
    public static void clearAudios() {
        AudioPlayerService.instance = null;
        synchronized (AudioPlayerService.class) {
            AudioPlayerService.activeUrls.clear();
            AudioPlayerService.sessionUrls.clear();
            AudioPlayerService.titles.clear();
            AudioPlayerService.pausedUrls.clear();
            AudioPlayerService.timerEnds.clear();
            AudioPlayerService.speeds.clear();
            AudioPlayerService.listeners.clear();
        }
    }

    /** Turns the pager to the tab of that key and gives back its fragment. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T tab(MainActivity activity, String key) {
        int index = activity.sectionAdapter.indexOfKey(key);
        activity.viewPager.setCurrentItem(index, false);
        idle();
        return (T) activity.getSupportFragmentManager().findFragmentByTag(activity.sectionAdapter.fragmentTags.get(index));
    }

    /** Runs the audio player service for each start that asked for it, as Android does. */
    public static AudioPlayerService audioService() {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            if (!AudioPlayerService.class.getName().equals(next.getComponent().getClassName())) continue;
            if (AudioPlayerService.instance == null) {
                Robolectric.buildService(AudioPlayerService.class, next).create().startCommand(0, 1);
            } else {
                AudioPlayerService.instance.onStartCommand(next, 0, 1);
            }
        }
        return AudioPlayerService.instance;
    }

    /** What the last share chooser opened since the last call offers (the onboarding may open too). */
    public static Intent shared(Activity activity) {
        Intent shared = null;
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_CHOOSER.equals(next.getAction())) shared = next.getParcelableExtra(Intent.EXTRA_INTENT);
        }
        return shared;
    }

    /** Lays the list out on a phone's screen, so that its rows are bound. */
    public static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2560, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2560);
        return list;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (work of other threads lands there). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i == 1500) throw new AssertionError("timed out");
            idle();
            Thread.sleep(20);
        }
        idle();
    }
}
