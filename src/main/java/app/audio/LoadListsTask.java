package app.audio;

import java.util.ArrayList;
import java.util.List;

import app.ralvitor.RalviTorStore;
import podcast.ui.PodcastRegistry;

/**
 * Pushes three lists into their stores. For each section, an empty title clears the store, while a
 * non-empty title with null items leaves the store unchanged.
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

    @Override
    public void run() {
        // Titles must be non-null; only the item lists may be null.
        if (section1Title.isEmpty()) {
            AudioRepository.setFilteredAudios(null);
        } else {
            List f1 = section1Items;
            if (f1 != null) AudioRepository.setFilteredAudios(f1);
        }
        if (section2Title.isEmpty()) {
            RalviTorStore.setItems(null);
        } else {
            List f2 = section2Items;
            if (f2 != null) RalviTorStore.setItems(f2);
        }
        if (section3Title.isEmpty()) {
            PodcastRegistry.setFeatured(null);
        } else {
            List f3 = section3Items;
            if (f3 != null) PodcastRegistry.setFeatured(f3);
        }
    }
}
