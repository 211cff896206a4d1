/*
 * Routes a click to the owning AudiosFragment for one audio entry: kind 0 shares the entry, and
 * any other kind opens the timer dialog for it.
 */
package app.audio;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final AudiosFragment owner;
    public final AudioEntry item;

    public ActionClickListener(AudiosFragment owner, AudioEntry item, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                owner.shareAudio(item);
                break;
            default:
                owner.showTimerDialog(item);
                break;
        }
    }
}
