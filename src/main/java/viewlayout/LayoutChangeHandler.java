package viewlayout;

import android.view.View;

import app.ui.HomeFragment;
import app.ui.LayoutRunnable;

/**
 * Waits until the home categories list has a width, then posts LayoutRunnable in the given mode
 * again, which sizes the items, and stops listening.
 */
public final class LayoutChangeHandler implements View.OnLayoutChangeListener {
    public final HomeFragment fragment;
    public final int mode;

    public LayoutChangeHandler(HomeFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (right - left <= 0) return;
        view.removeOnLayoutChangeListener(this);
        view.post(new LayoutRunnable(fragment, mode));
    }
}
