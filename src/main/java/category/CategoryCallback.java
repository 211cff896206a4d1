package category;

/**
 * A list screen's pull-to-refresh: reload reloads the list and stops the spinner. The screen's
 * onRefresh is the audio player's callback, so it registers reload with the swipe layout itself.
 */
public interface CategoryCallback {
    void reload();
}
