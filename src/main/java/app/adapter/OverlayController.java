/*
 * Sets up an invisible OverlayView as the first child of the given ViewGroup and hooks it to
 * window-inset updates. A CallbackAdapter receives applied insets and an OverlayCallback receives
 * inset animations. The entries list is the shared state that OverlayCallback and OverlayView
 * walk.
 */
package app.adapter;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import insets.InsetValues;

import java.util.ArrayList;
import java.util.WeakHashMap;

import viewcompat.ApplyInsetsCompat;
import viewcompat.ViewCompat;

public final class OverlayController {
    public final OverlayView overlayView;
    public InsetValues insets;
    /**
     * Chained assignment: both insets and pendingInsets start as InsetValues.NONE.
     */
    public InsetValues pendingInsets = insets = InsetValues.NONE;
    public int backgroundColor;
    public final ArrayList entries = new ArrayList();

    public OverlayController(ViewGroup viewGroup) {
        Drawable background = viewGroup.getBackground();
        ColorDrawable colorDrawable = background instanceof ColorDrawable ? (ColorDrawable) background : null;
        // A null background or one that is not a ColorDrawable records 0, the same rule
        // OverlayView uses to detect changes.
        this.backgroundColor = colorDrawable != null ? colorDrawable.getColor() : 0;
        this.overlayView = new OverlayView(this, viewGroup.getContext(), viewGroup);
        this.overlayView.setWillNotDraw(true);
        CallbackAdapter callbackAdapter = new CallbackAdapter(this, 0);
        WeakHashMap animatorMap = ViewCompat.animatorMap;
        ApplyInsetsCompat.setOnApplyWindowInsetsListener(this.overlayView, callbackAdapter);
        ViewCompat.setWindowInsetsAnimationCallback(this.overlayView, new OverlayCallback(this));
        // Index 0 places the overlay before the existing children, so it comes first in drawing
        // order.
        viewGroup.addView(this.overlayView, 0);
    }
}
