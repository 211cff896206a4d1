/*
 * Robolectric tests of the podcast tab. PodcastFragment lists episodes in adapter.items, newest
 * first, and each row's play button starts or pauses that episode's own player in
 * AudioPlayerService, whose players map is keyed by the episode URL. The button's icon follows the
 * player's state. PodcastRegistry.setEpisodes replaces the list: episodes with an empty link or a
 * future date are left out, undated ones go last, and a null list shows emptyView.
 */
package podcast.ui;

import static belnolix.com.myradio.MainScreen.audioService;
import static belnolix.com.myradio.MainScreen.idle;
import static belnolix.com.myradio.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import belnolix.com.myradio.MainActivity;
import belnolix.com.myradio.MainScreen;
import belnolix.com.myradio.audios.AudioPlayerService;
import belnolix.com.myradio.audios.AudioPlayerServiceTest;

/** The podcast tab: its episodes, newest first, each playing on its own. */
@RunWith(RobolectricTestRunner.class)
public class PodcastFragmentTest {
    /**
     * Episode 1's audio URL on the local content server, which is also its key in the service's
     * players map.
     */
    static final String EPISODE_1 = "http://localhost:8765/media/episode1.wav";

    static List<String> titles(PodcastFragment podcast) {
        List<String> titles = new ArrayList<>();
        // Titles in adapter.items order, which is the order in which the rows are shown.
        for (Object episode : podcast.adapter.items) titles.add(((Episode) episode).title);
        return titles;
    }

    static EpisodeViewHolder row(PodcastFragment podcast, int position) {
        // Looks up the row by adapter position; these positions differ from indexes into items, so
        // Episode 1, second in items, sits at position 2.
        return (EpisodeViewHolder) MainScreen.layout(podcast.recyclerView).findViewHolderForAdapterPosition(position);
    }

    @Test
    public void theTabListsTheEpisodesNewestFirstAndAnEpisodePlaysAndPausesAlone() throws Exception {
        AudioPlayerServiceTest.hourLongAudios();
        MainActivity activity = MainScreen.start();
        PodcastFragment podcast = MainScreen.tab(activity, "podcast");
        waitFor(() -> podcast.adapter.items.size() == 2);
        assertEquals(List.of("Episode 2", "Episode 1"), titles(podcast));

        row(podcast, 2).playButton.performClick();
        // Playback starts through the service, so the test waits for the service to exist and for
        // this URL's player to be playing.
        waitFor(() -> audioService() != null && AudioPlayerService.instance.players.containsKey(EPISODE_1)
                && AudioPlayerService.instance.players.get(EPISODE_1).isPlaying());
        assertEquals(R.drawable.ic_pause, shadowOf(row(podcast, 2).playButton.getDrawable()).getCreatedFromResId());

        row(podcast, 2).playButton.performClick();
        // The pause goes through the service too, so the looper is idled before reading the
        // player's state.
        audioService();
        idle();
        assertEquals(false, AudioPlayerService.instance.players.get(EPISODE_1).isPlaying());
        assertEquals(R.drawable.ic_play_arrow, shadowOf(row(podcast, 2).playButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void episodesWithoutALinkOrDatedLaterStayHidden() throws Exception {
        MainActivity activity = MainScreen.start();
        PodcastFragment podcast = MainScreen.tab(activity, "podcast");
        waitFor(() -> podcast.adapter.items.size() == 2);

        // Of these five episodes, "Later" (dated in the future) and "No link" are hidden; the
        // dated ones come newest first and "Undated" comes last.
        PodcastRegistry.setEpisodes(List.of(new Episode("Old", "http://a/old.mp3", "2024-05-01"),
                new Episode("Later", "http://a/later.mp3", "2999-01-01"), new Episode("No link", "", "2025-01-01"),
                new Episode("Undated", "http://a/undated.mp3", ""), new Episode("New", "http://a/new.mp3", "2025-06-01")));
        idle();
        assertEquals(List.of("New", "Old", "Undated"), titles(podcast));
        // A null list leaves no episodes, so the empty view is shown.
        PodcastRegistry.setEpisodes(null);
        idle();
        assertEquals(View.VISIBLE, podcast.emptyView.getVisibility());
    }
}
