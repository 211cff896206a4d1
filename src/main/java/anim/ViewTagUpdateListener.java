package anim;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Frame listener of the onboarding mosaic. Kind 2 lifts a cell by its focus state (0 → 1, the
 * value OnboardingActivity keeps in the view's tag) as elevation.
 */
public final class ViewTagUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;
    public final int kind;

    public ViewTagUpdateListener(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (this.kind) {
            case 2:
                float focus = (Float) animator.getAnimatedValue();
                this.view.setElevation(focus * 12f * this.view.getResources().getDisplayMetrics().density);
                break;
        }
    }
}
