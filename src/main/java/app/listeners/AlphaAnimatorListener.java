/*
 * Forwards each animation frame's value to a drawable as its alpha, but only while the main
 * activity reports a non-negative active index; only kind 0 does anything.
 */
package app.listeners;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import belnolix.com.myradio.MainActivity;

public final class AlphaAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public AlphaAnimatorListener(int kind, Object object, Object object2) {
        this.kind = kind;
        this.first = object;
        this.second = object2;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Any kind other than 0 falls through the switch and ignores the frame.
        switch(this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity)this.first;
                if (mainActivity.activeIndex >= 0) {
                    Drawable drawable = (Drawable)this.second;
                    var animatedValue = valueAnimator.getAnimatedValue();
                    // The animator must produce int values, since the cast to Integer fails on a
                    // float; a value of 128 leaves the drawable about half opaque on the 0–255
                    // alpha scale.
                    drawable.setAlpha((Integer) animatedValue);
                }
        }
    }
}
