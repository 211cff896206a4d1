package app.refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A list screen's pull-to-refresh: onRetry reloads the list and stops the spinner. A screen whose
 * onRefresh is the audio player's callback registers onRetry with the swipe layout itself.
 */
public interface CategoryCallback extends SwipeRefreshLayout.OnRefreshListener {
    void onRetry();

    @Override
    default void onRefresh() {
        onRetry();
    }
}
