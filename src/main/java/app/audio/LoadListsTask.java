package app.audio;

import java.util.ArrayList;
import java.util.List;

import app.ads.AppSettings;
import app.myradio.background.BackgroundTask;
import app.ralvitor.RalviTorStore;
import podcast.ui.PodcastRegistry;

/**
 * Pushes three lists into their stores. For each section, an empty or null title clears the store,
 * while a non-empty title with null items leaves the store unchanged.
 */
public final class LoadListsTask implements Runnable {
    public final String section1Title;
    public final List section1Items;
    public final String section2Title;
    public final List section2Items;
    public final String section3Title;
    public final List section3Items;

    public LoadListsTask(String section1Title, ArrayList section1Items, String section2Title, ArrayList section2Items, String section3Title, ArrayList section3Items) {
        this.section1Title = section1Title;
        this.section1Items = section1Items;
        this.section2Title = section2Title;
        this.section2Items = section2Items;
        this.section3Title = section3Title;
        this.section3Items = section3Items;
    }

    /**
     * Fetches the audio, daily audio and podcast feeds that the settings name, on a worker thread
     * (BackgroundTask 13); their lists come back to the main thread in a LoadListsTask.
     */
    public static void fetchFeeds() {
        new Thread(new BackgroundTask(AppSettings.audiosExtra, AppSettings.audioOfDayExtra, AppSettings.podcastBadge, 13)).start();
    }

    @Override
    public void run() {
        // A title is the feed's URL; a feed that the settings leave out has a null one.
        if (section1Title == null || section1Title.isEmpty()) {
            AudioRepository.setAudios(null);
        } else {
            List f1 = section1Items;
            if (f1 != null) AudioRepository.setAudios((ArrayList) f1);
        }
        if (section2Title == null || section2Title.isEmpty()) {
            RalviTorStore.setItems(null);
        } else {
            List f2 = section2Items;
            if (f2 != null) RalviTorStore.setItems(f2);
        }
        if (section3Title == null || section3Title.isEmpty()) {
            PodcastRegistry.setEpisodes(null);
        } else {
            List f3 = section3Items;
            if (f3 != null) PodcastRegistry.setEpisodes(f3);
        }
    }
}
