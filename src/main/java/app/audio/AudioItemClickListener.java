package app.audio;

import android.view.View;

/**
 * Forwards a row button click for an {@link AudioEntry} to the adapter's
 * {@link AudioActionListener}: kind 0 shares, any other kind opens the timer.
 */
public final class AudioItemClickListener implements View.OnClickListener {

    public final int kind;
    public final AudioListAdapter adapter;
    public final AudioEntry item;

    public AudioItemClickListener(AudioListAdapter adapter, AudioEntry item, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // Any kind other than 0 opens the timer dialog.
        switch (kind) {
            case 0:
                // The adapter's owner must implement AudioActionListener, or the cast throws
                // ClassCastException.
                AudioEntry item = this.item;
                ((AudioActionListener) adapter.owner).shareAudio(item);
                break;
            case 1:
            default:
                AudioEntry item2 = this.item;
                ((AudioActionListener) adapter.owner).showTimerDialog(item2);
                break;
        }
    }
}
