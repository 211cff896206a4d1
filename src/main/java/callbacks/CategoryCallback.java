package callbacks;

/**
 * A list screen's pull-to-refresh: onSwipeRefresh reloads the list and stops the spinner. The
 * screen's onRefresh is the audio player's callback, so it registers onSwipeRefresh with the swipe
 * layout itself.
 */
public interface CategoryCallback {
    void onSwipeRefresh();
}
