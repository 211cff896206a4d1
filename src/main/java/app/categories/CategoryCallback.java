package app.categories;

/**
 * A list screen's pull-to-refresh: onCategoryChanged reloads the list and stops the spinner. The
 * screen's onRefresh is the audio player's callback, so it registers onCategoryChanged with the
 * swipe layout itself.
 */
public interface CategoryCallback {
    void onCategoryChanged();
}
