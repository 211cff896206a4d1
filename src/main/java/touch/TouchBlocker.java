package touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps a drag on a web page for the page: while a finger is on the WebView, its parents (the tab
 * pager) do not take the gesture for a swipe. The kind tells the pages apart (1 to-do, 2 piano,
 * 3 frequencies, 4 harp, 5 word search, 0 theremin); all do the same. The page still gets every
 * event.
 */
public final class TouchBlocker implements View.OnTouchListener {
    public final int kind;

    public TouchBlocker(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The parents clear the request themselves when the gesture ends.
        if (v.getParent() != null) v.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
