/*
 * Sizes the items of MainActivity's navigation adapter to the RecyclerView's free width on every
 * layout change, and on the first usable one posts a NoticeTask to the list.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.home.HomeToolAdapter;
import app.sleep.NoticeTask;
import belnolix.com.myradio.MainActivity;

public final class LayoutReadyListener implements View.OnLayoutChangeListener {

    public final MainActivity activity;
    public final RecyclerView recyclerView;
    public final boolean[] layoutDone;

    public LayoutReadyListener(MainActivity activity, RecyclerView recyclerView, boolean[] layoutDone) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.layoutDone = layoutDone;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int availableWidth = recyclerView.getWidth()
                - recyclerView.getPaddingStart()
                - recyclerView.getPaddingEnd();
        if (availableWidth <= 0) return;

        // Up to five items share the width; with more, five fit beside the adapter's offset.
        HomeToolAdapter adapter = activity.navAdapter;
        ArrayList<?> items = adapter.items;
        int itemWidth;
        if (items.size() > 5) {
            // With 1000 px free: 7 items and peekWidth 100 give (1000 - 100) / 5 = 180 each; 4
            // items give 250; an empty list divides by 1.
            itemWidth = Math.max(1, (availableWidth - adapter.peekWidth) / 5);
        } else {
            itemWidth = Math.max(1, availableWidth / Math.max(1, items.size()));
        }
        // Only a changed width triggers a full rebind.
        if (itemWidth != adapter.itemWidth) {
            adapter.itemWidth = itemWidth;
            adapter.notifyDataSetChanged();
        }

        // layoutDone is a one-element array shared with the caller, so the post happens once
        // however many layout passes follow.
        if (!layoutDone[0]) {
            layoutDone[0] = true;
            recyclerView.post(new NoticeTask(17, activity, recyclerView));
        }
    }
}
