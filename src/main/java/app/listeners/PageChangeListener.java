package app.listeners;

import adapters.IndicatorAdapter;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import belnolix.com.myradio.MainActivity;

/**
 * Keeps the page indicator and the recycler list in step with the pager.
 */
public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final MainActivity activity;
    public final RecyclerView recyclerView;

    public PageChangeListener(MainActivity mainActivity, RecyclerView recyclerView) {
        this.activity = mainActivity;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onPageSelected(int position) {
        IndicatorAdapter adapter = this.activity.indicatorAdapter;
        int previous = adapter.selectedPosition;
        // Only the old and new indicator items are redrawn. Selecting the page already marked
        // skips the adapter but still scrolls the list.
        if (position != previous) {
            adapter.selectedPosition = position;
            adapter.notifyItemChanged(previous);
            adapter.notifyItemChanged(position);
        }
        this.recyclerView.smoothScrollToPosition(position);
    }
}
