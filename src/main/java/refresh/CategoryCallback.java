package refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A list screen's pull-to-refresh. The swipe goes to onRefresh, which the home and video screens
 * implement themselves; the screens that name their reload onRetry get it through here.
 */
public interface CategoryCallback extends SwipeRefreshLayout.OnRefreshListener {
    /** Reloads the list and stops the spinner. */
    default void onRetry() {
    }

    @Override
    default void onRefresh() {
        onRetry();
    }
}
