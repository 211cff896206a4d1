package nav;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stops the navigation list's scroll hint (AppUtils.startBounceAnimation) when the user touches the
 * list, and remembers that the user has dragged it (prefs nav_hint/usuario_ya_arrastro), so the
 * hint is not shown again.
 */
public final class ScrollHintListener implements RecyclerView.OnItemTouchListener {
    private final ValueAnimator[] animators;
    private final Context context;

    public ScrollHintListener(ValueAnimator[] animators, Context context) {
        this.animators = animators;
        this.context = context;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView list, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            if (animators[0] != null) animators[0].cancel();
            context.getApplicationContext().getSharedPreferences("nav_hint", Context.MODE_PRIVATE).edit()
                    .putBoolean("usuario_ya_arrastro", true).apply();
            list.removeOnItemTouchListener(this);
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView list, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallow) {
    }
}
