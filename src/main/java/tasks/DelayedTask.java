package tasks;

import androidx.recyclerview.widget.RecyclerView;

import app.ralvitor.RalviTorFragment;

/**
 * A screen's refresh loop, posted on the screen's main-looper handler. Kind 11: the daily audio
 * list redraws its rows (play state, progress) every 1000 ms until the fragment removes it in
 * onStop.
 */
public final class DelayedTask implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        RalviTorFragment fragment = (RalviTorFragment) target;
        RecyclerView.Adapter adapter = fragment.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        fragment.handler.postDelayed(this, 1000L);
    }
}
