/*
 * Resizes MainActivity's cover view to a square that fits the view that fired the layout change,
 * minus a 16 dp margin and capped at 200 dp, and sets the glow view to 85% of that size. Only mode
 * 0 acts; other modes fall through the switch.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;

import belnolix.com.myradio.MainActivity;

public final class LayoutSizeListener implements View.OnLayoutChangeListener {

    public final int mode; // 0 = album art sizing, otherwise carousel layout
    public final Object target;

    public LayoutSizeListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onLayoutChange(View v, int l, int t, int r, int b,
                               int oldL, int oldT, int oldR, int oldB) {
        switch (mode) {
            case 0:
                MainActivity activity = (MainActivity) target;
                int availH = b - t;
                int availW = r - l;
                if (availH <= 0 || availW <= 0) return;
                int margin = Math.round(16 * activity.getResources().getDisplayMetrics().density);
                // At density 2, a 600 x 400 px area gives margin 32 and size min(568, 368) = 368,
                // under the 400 px cap; the glow gets round(312.8) = 313.
                int size = Math.min(availH - margin, availW - margin);
                int maxSize = Math.round(200 * activity.getResources().getDisplayMetrics().density);
                size = Math.min(size, maxSize);
                if (size <= 0) return;
                // setLayoutParams requests a new layout, so returning when the height already
                // matches stops this from resizing on every pass.
                if (activity.coverView.getLayoutParams().height == size) return;
                View cover = activity.coverView;
                ViewGroup.LayoutParams coverParams = cover.getLayoutParams();
                coverParams.width = size;
                coverParams.height = size;
                cover.setLayoutParams(coverParams);
                View glow = activity.coverGlowView;
                if (glow != null) {
                    float ratio = 0.85f;
                    int glowSize = Math.round(size * ratio);
                    ViewGroup.LayoutParams glowParams = glow.getLayoutParams();
                    glowParams.width = glowSize;
                    glowParams.height = glowSize;
                    glow.setLayoutParams(glowParams);
                }
                break;
        }
    }
}
