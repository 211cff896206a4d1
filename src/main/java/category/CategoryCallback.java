package category;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A list screen's pull-to-refresh: reload reloads the list and stops the spinner. A screen whose
 * onRefresh is the audio player's callback registers reload with the swipe layout itself.
 */
public interface CategoryCallback extends SwipeRefreshLayout.OnRefreshListener {
    void reload();

    @Override
    default void onRefresh() {
        reload();
    }
}
