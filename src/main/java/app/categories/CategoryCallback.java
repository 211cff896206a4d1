package app.categories;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A list screen's pull-to-refresh: onCategoryChanged reloads the list and stops the spinner. A
 * screen whose onRefresh is the audio player's callback registers onCategoryChanged with the swipe
 * layout itself.
 */
public interface CategoryCallback extends SwipeRefreshLayout.OnRefreshListener {
    void onCategoryChanged();

    @Override
    default void onRefresh() {
        onCategoryChanged();
    }
}
