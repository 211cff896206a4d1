/*
 * Keeps MainActivity's views in step with the sliding-up panel by acting only on the state the
 * panel settles in. Collapsed shows the mini view and marks the panel as shown, and hidden marks
 * it as not shown. Expanded hides the soft keyboard and the mini view, and anchored is turned
 * straight back into collapsed.
 */
package app.listeners;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;


import belnolix.com.myradio.MainActivity;

public final class PanelSlideHandler implements SlidingUpPanelLayout.PanelSlideListener {
    public final MainActivity activity;

    public PanelSlideHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    // The slide offset itself needs no handling; only the settled states below matter.
    @Override
    public final void onPanelSlide(View panel, float slideOffset) {}

    @Override
    public final void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState state) {
        Log.i("onPanelSlide", "onPanelStateChanged " + state);
        if (state == PanelState.COLLAPSED) {
            // The mini view shows only while the panel is collapsed.
            this.activity.collapsedView.setVisibility(View.VISIBLE);
            this.activity.setPanelShown(true);
            return;
        }
        if (state == PanelState.HIDDEN) {
            this.activity.setPanelShown(false);
            return;
        }
        if (state == PanelState.EXPANDED) {
            // The window token comes from the activity's content view, and a null view skips
            // closing the keyboard.
            View contentView = this.activity.findViewById(android.R.id.content);
            if (contentView != null) {
                ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(contentView.getWindowToken(), 0);
            }
            // The mini view is removed from the layout while the full panel is open, and the
            // collapsed branch brings it back.
            this.activity.collapsedView.setVisibility(View.GONE);
            return;
        }
        if (state == PanelState.ANCHORED) {
            // Forcing COLLAPSED leads to the collapsed branch above once the panel reports that
            // state, so an anchored stop is not kept.
            this.activity.slidingPanel.setPanelState(PanelState.COLLAPSED);
        }
    }
}
