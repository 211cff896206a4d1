/*
 * Drives the audio screens of the main activity under Robolectric against the content server's
 * feeds. The audios tab lists the feed by section with an ad row last, and a row's buttons start
 * and stop playback in AudioPlayerService, open the volume mixer and arm a timer. The audio home
 * groups audios by category and opens a category in the detail container. Each audio tab's
 * pull-to-refresh reloads the feeds, and BackgroundTask keeps a list whose feed is missing or
 * broken but empties it when its URL is empty.
 */
package app.audio;

import static belnolix.com.myradio.MainScreen.audioService;
import static belnolix.com.myradio.MainScreen.idle;
import static belnolix.com.myradio.MainScreen.tab;
import static belnolix.com.myradio.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.myradio.background.BackgroundTask;
import app.ralvitor.RalviTorStore;
import belnolix.com.myradio.ContentServer;
import belnolix.com.myradio.MainActivity;
import belnolix.com.myradio.MainScreen;
import belnolix.com.myradio.audios.AudioPlayerService;
import belnolix.com.myradio.audios.AudioPlayerServiceTest;
import podcast.ui.PodcastRegistry;

/** The audio feeds and the audios tab: its rows, the mixer, the timer dialog, pull-to-refresh. */
@RunWith(RobolectricTestRunner.class)
public class AudioTabsTest {
    /**
     * The first nature audio's URL, which is also the key of its player in the service.
     */
    static final String RAIN = "http://localhost:8765/media/rain.wav";

    /**
     * Turns the adapter's items into labels so a whole list is checked in one assert; an ad flag
     * wins over featured, featured over a section header, and audio rows give their title.
     */
    static List<String> rows(AudioListAdapter adapter) {
        List<String> rows = new ArrayList<>();
        for (AudioListItem item : adapter.items) {
            rows.add(item.isAd ? "(ad)" : item.isFeatured ? "(featured)" : item.section != null ? item.section : item.audio.title);
        }
        return rows;
    }

    /**
     * The list goes through MainScreen.layout before the lookup, since
     * findViewHolderForAdapterPosition finds only rows that are laid out.
     */
    static AudioViewHolder row(AudiosFragment audios, int position) {
        return (AudioViewHolder) MainScreen.layout(audios.recyclerView).findViewHolderForAdapterPosition(position);
    }

    /**
     * False while the service is not running or has no player for the URL, so waitFor can poll it
     * before playback starts.
     */
    static boolean playing(String url) {
        AudioPlayerService service = audioService();
        return service != null && service.players.containsKey(url) && service.players.get(url).isPlaying();
    }

    static AudiosFragment audiosTab() throws Exception {
        AudioPlayerServiceTest.hourLongAudios();
        MainActivity activity = MainScreen.start();
        AudiosFragment audios = tab(activity, "audios");
        // Six items means the tab is ready: two section headers, three audios and the ad row, as
        // the first test lists.
        waitFor(() -> audios.adapter.getItemCount() == 6);
        return audios;
    }

    @Test
    public void theAudiosTabListsTheFeedBySectionAndARowPlaysAndStopsItsAudio() throws Exception {
        AudiosFragment audios = audiosTab();
        assertEquals(List.of("Naturaleza", "Rain", "Waves", "Meditación", "Singing bowl", "(ad)"), rows(audios.adapter));
        // The mixer button shows only while something plays; it appears after the first row
        // starts.
        assertEquals(View.GONE, audios.mixerFab.getVisibility());

        // Position 1 is Rain, the first audio under the Naturaleza header.
        row(audios, 1).playButton.performClick();
        waitFor(() -> playing(RAIN));
        assertEquals(R.drawable.ic_audio_stop, shadowOf(row(audios, 1).playButton.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, audios.mixerFab.getVisibility());

        row(audios, 1).playButton.performClick();
        // audioService is called again and the looper idled so that the stop has taken effect
        // before the player map is read.
        audioService();
        idle();
        // A stopped audio's player is taken out of the map, not only paused.
        assertNull(AudioPlayerService.instance.players.get(RAIN));
        assertEquals(R.drawable.ic_audio_play, shadowOf(row(audios, 1).playButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theMixerSetsEachAudiosVolumeAndTheTimerDialogArmsAFadingTimer() throws Exception {
        AudiosFragment audios = audiosTab();
        row(audios, 1).playButton.performClick();
        row(audios, 2).playButton.performClick();
        waitFor(() -> playing(RAIN) && playing("http://localhost:8765/media/waves.wav"));

        audios.mixerFab.performClick();
        idle();
        AudioMixerSheet mixer = (AudioMixerSheet) audios.getChildFragmentManager().findFragmentByTag("mixer");
        LinearLayout rows = mixer.getDialog().findViewById(R.id.mixer_container);
        // The mixer has one row per playing audio, here Rain and Waves.
        assertEquals(2, rows.getChildCount());
        // Within a mixer row, the second child holds the SeekBar as its first child.
        SeekBar rainLevel = (SeekBar) ((ViewGroup) ((ViewGroup) rows.getChildAt(0)).getChildAt(1)).getChildAt(0);
        rainLevel.setProgress(40);
        idle();
        // Progress 40 gives a volume of 0.4, so the volume is progress / 100.
        assertEquals(0.4f, shadowOf(AudioPlayerService.instance.players.get(RAIN)).getLeftVolume(), 1e-6);
        mixer.dismiss();
        idle();

        row(audios, 1).timerButton.performClick();
        idle();
        AudioTimerDialog timer = (AudioTimerDialog) audios.getParentFragmentManager().findFragmentByTag("audio_timer");
        AlertDialog dialog = (AlertDialog) timer.getDialog();
        // Confirming before any minutes are chosen only shows a toast.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Choose how many minutes", ShadowToast.getTextOfLatestToast());
        // The 15 chip and the fade switch arm a 15-minute timer that fades out.
        dialog.findViewById(R.id.chip_15).performClick();
        ((SwitchMaterial) dialog.findViewById(R.id.timer_fade_switch)).setChecked(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        audioService();
        idle();
        // The end time lies 15 minutes after arming, so the time left falls just over 14 minutes
        // and at most 15, allowing for the time the test itself takes.
        long left = AudioPlayerService.getTimerEnd(RAIN) - System.currentTimeMillis();
        assertTrue(left > 14 * 60_000L && left <= 15 * 60_000L);
        assertTrue(AudioPlayerService.instance.fadeTasks.containsKey(RAIN));
        assertEquals(View.VISIBLE, row(audios, 1).countdownView.getVisibility());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theAudioHomeGroupsTheAudiosByCategoryAndACategoryOpensItsAudios() throws Exception {
        MainActivity activity = MainScreen.start();
        AudioHomeFragment home = tab(activity, "audiohome");
        // Two groups: Naturaleza with Rain and Waves, and Meditación with Singing bowl.
        waitFor(() -> home.adapter.items.size() == 2);
        assertEquals("Naturaleza", home.adapter.items.get(0).category);
        assertEquals(2, home.adapter.items.get(0).count);
        assertEquals(1, home.adapter.items.get(1).count);

        MainScreen.layout(home.categoriesView).findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        // A category opens as the 'detail' fragment in the activity's detail container; its back
        // button hides that container again.
        AudioCategoryFragment category = (AudioCategoryFragment) activity.getSupportFragmentManager().findFragmentByTag("detail");
        // The category list has no section header, only its audios and an ad row.
        assertEquals(List.of("Rain", "Waves", "(ad)"), rows(category.adapter));
        assertEquals(View.VISIBLE, activity.detailContainer.getVisibility());
        category.getView().findViewById(R.id.acat_back).performClick();
        idle();
        assertEquals(View.GONE, activity.detailContainer.getVisibility());
    }

    @Test
    public void pullToRefreshReloadsEachAudioTabsFeedAndStopsItsSpinner() throws Exception {
        MainActivity activity = MainScreen.start();
        // For each tab the loop waits for all three feeds, empties them, fires the refresh and
        // waits for all three to return, so each tab's refresh must reload every feed, not just
        // its own.
        for (String key : new String[] {"audios", "audiohome", "audiocategories", "audioall", "podcast", "ralvitor"}) {
            Fragment fragment = tab(activity, key);
            waitFor(() -> AudioRepository.audios.size() == 3 && RalviTorStore.items.size() == 3
                    && PodcastRegistry.ALL_EPISODES_LIST.size() == 2);
            SwipeRefreshLayout swipe = find(fragment.getView());
            AudioRepository.setAudios(null);
            RalviTorStore.setItems(null);
            PodcastRegistry.setEpisodes(null);
            // The spinner is shown as a swipe would show it; the listener is read by reflection
            // from the private mListener field, because the layout has no public getter for it,
            // and then called as the gesture would call it.
            swipe.setRefreshing(true);
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
            waitFor(() -> AudioRepository.audios.size() == 3 && RalviTorStore.items.size() == 3
                    && PodcastRegistry.ALL_EPISODES_LIST.size() == 2);
            // The spinner must stop once the reload ends; the key names the tab that failed.
            assertFalse(key, swipe.isRefreshing());
        }
    }

    /**
     * Depth-first search with children in order; returns null when the tree holds no
     * SwipeRefreshLayout.
     */
    static SwipeRefreshLayout find(View view) {
        if (view instanceof SwipeRefreshLayout) return (SwipeRefreshLayout) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SwipeRefreshLayout found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aMissingOrBrokenFeedKeepsItsListAndAnUnsetOneEmptiesIt() throws Exception {
        ContentServer.start();
        String base = ContentServer.BASE;
        // The three URLs are the audio, daily-item and podcast feeds, in that order, as the
        // asserts below read them.
        new BackgroundTask(base + "audios.xml", base + "ralvitor.xml", base + "podcast.xml", 13).run();
        idle();
        assertEquals(3, AudioRepository.audios.size());
        assertEquals("Singing bowl", AudioRepository.audios.get(2).title);
        // The feed's section becomes the audio's subtitle.
        assertEquals("Meditación", AudioRepository.audios.get(2).subtitle);
        assertEquals(3, RalviTorStore.items.size());
        assertEquals("2099-01-01", RalviTorStore.items.get(2).date);
        assertEquals("Episode 1", PodcastRegistry.ALL_EPISODES_LIST.get(1).title);

        // missing.xml does not exist and news.json is no such XML, so both lists keep their three
        // items; the empty podcast URL clears the episode list.
        new BackgroundTask(base + "missing.xml", base + "news.json", "", 13).run();
        idle();
        assertEquals(3, AudioRepository.audios.size());
        assertEquals(3, RalviTorStore.items.size());
        assertTrue(PodcastRegistry.ALL_EPISODES_LIST.isEmpty());
    }
}
