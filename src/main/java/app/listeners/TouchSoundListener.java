/*
 * When the finger lifts it plays the standard click sound and selects the stored position in
 * MainActivity; returning true for every event means the view's own click handling never runs.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import belnolix.com.myradio.MainActivity;

public final class TouchSoundListener implements View.OnTouchListener {

    public final MainActivity activity;
    public final int position;

    public TouchSoundListener(MainActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == 1) { // ACTION_UP
            view.playSoundEffect(0);
            activity.selectItem(position);
        }
        return true; // consume the event
    }
}
