/*
 * Undoes the mixer sheet's open state when run; AudioMixerSheet posts it 320 ms after dismissal.
 * It clears the static flag a_2.c, tells MainActivity the bottom sheet is closed, and calls
 * onMixerChanged on the listener. Every kind runs the same steps.
 */
package app.audio;

import belnolix.com.myradio.MainActivity;

public final class MixerDismissTask implements Runnable {
    public final int kind;
    public final app.audio.MixerCallback listener;
    public final MainActivity activity;

    public MixerDismissTask(MainActivity activity, app.audio.MixerCallback listener, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                android.support.v4.media.session.a_2.c = false;
                MainActivity a = activity;
                // The activity is skipped when it is null, finishing or destroyed; the listener is
                // null when the sheet's parent was not a MixerCallback.
                if (a != null && !a.isFinishing() && !a.isDestroyed()) {
                    a.setBottomSheetOpen(false);
                }
                app.audio.MixerCallback l = listener;
                if (l != null) {
                    l.onMixerChanged();
                }
                break;
            default:
                android.support.v4.media.session.a_2.c = false;
                MainActivity b = activity;
                if (b != null && !b.isFinishing() && !b.isDestroyed()) {
                    b.setBottomSheetOpen(false);
                }
                app.audio.MixerCallback m = listener;
                if (m != null) {
                    m.onMixerChanged();
                }
                break;
        }
    }
}
