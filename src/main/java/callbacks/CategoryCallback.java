package callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A list screen's pull-to-refresh: onSwipeRefresh reloads the list and stops the spinner. A screen
 * whose onRefresh is the audio player's callback registers onSwipeRefresh with the swipe layout
 * itself.
 */
public interface CategoryCallback extends SwipeRefreshLayout.OnRefreshListener {
    void onSwipeRefresh();

    @Override
    default void onRefresh() {
        onSwipeRefresh();
    }
}
