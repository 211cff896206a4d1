/*
 * Holds the shared featured and full episode lists and the fragments to notify. Each setter
 * replaces one list's contents while holding the PodcastRegistry.class lock, then asks every added
 * listener to rebuild its list on its activity's UI thread.
 */
package podcast.ui;

import java.util.ArrayList;
import java.util.List;

public abstract class PodcastRegistry {

    public static final ArrayList<Episode> FEATURED_EPISODES = new ArrayList<>();
    public static final ArrayList<Episode> ALL_EPISODES_LIST = new ArrayList<>();
    public static final ArrayList<PodcastFragment> LISTENERS = new ArrayList<>();

    public static void notifyListeners() {
        // Iterates a copy so changes to LISTENERS during the loop cannot disturb it, and an
        // exception for one listener is swallowed so the rest are still notified.
        List<PodcastFragment> snapshot = new ArrayList<>(LISTENERS);
        for (PodcastFragment listener : snapshot) {
            try {
                if (listener.isAdded()) {
                    listener.requireActivity().runOnUiThread(new UiRefreshRunnable(listener, 0));
                }
            } catch (Exception ignored) {
            }
        }
    }

    public static synchronized void setEpisodes(List<Episode> episodes) {
        ALL_EPISODES_LIST.clear();
        if (episodes != null) {
            ALL_EPISODES_LIST.addAll(episodes);
        }
        notifyListeners();
    }

    public static synchronized void setFeatured(ArrayList<Episode> episodes) {
        FEATURED_EPISODES.clear();
        if (episodes != null) {
            FEATURED_EPISODES.addAll(episodes);
        }
        notifyListeners();
    }
}
