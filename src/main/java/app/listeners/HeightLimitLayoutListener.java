/*
 * Caps a view's height at half the display height whenever a layout pass leaves it taller, handing
 * the changed layout params to a posted task.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;

import app.sleep.NoticeTask;

import belnolix.com.myradio.MainActivity;

public final class HeightLimitLayoutListener implements View.OnLayoutChangeListener {
    public final MainActivity activity;
    public final View view;

    public HeightLimitLayoutListener(MainActivity activity, View currentItem) {
        this.activity = activity;
        this.view = currentItem;
    }

    @Override
    public final void onLayoutChange(View changedView, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // On a display 2000 pixels high the limit is 1000 pixels; the float product is truncated
        // toward zero.
        int heightLimit = (int)((float)this.activity.getResources().getDisplayMetrics().heightPixels * 0.5f);
        if (this.view.getHeight() <= heightLimit) return;
        ViewGroup.LayoutParams params = this.view.getLayoutParams();
        // Returning when the params already hold the limit stops the same change from being posted
        // again on every layout pass.
        if (params.height == heightLimit) return;
        params.height = heightLimit;
        this.view.post(new NoticeTask(16, this.view, params));
    }
}
