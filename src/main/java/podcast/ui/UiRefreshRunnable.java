/*
 * Runnable posted to the UI thread that either rebuilds a fragment's list from the registry
 * (action 0) or, for any other action, only redraws the adapter's current items.
 */
package podcast.ui;

public final class UiRefreshRunnable implements Runnable {

    public final int action;
    public final PodcastFragment fragment;

    public UiRefreshRunnable(PodcastFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                fragment.refreshList();
                return;
            default:
                fragment.adapter.notifyDataSetChanged();
                return;
        }
    }

}
