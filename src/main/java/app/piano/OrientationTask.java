package app.piano;

import android.app.Activity;
import android.content.pm.ActivityInfo;

/**
 * Executes a single UI step requested by the piano web page, on the UI thread.
 * Mode 0 sets landscape, any other mode sets fullscreen.
 */
public final class OrientationTask implements Runnable {

    /**
     * Mode 0 sets landscape and any other mode sets fullscreen. The flag is the new value.
     */
    public final int mode;
    public final PianoJsBridge owner;
    public final boolean flag;

    public OrientationTask(PianoJsBridge owner, boolean flag, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                PianoFragment f = owner.fragment;
                // The flag is stored first so that the applyUiState call below reads it.
                f.landscape = flag;
                Activity act = f.getActivity();
                // Only the active piano turns the screen; updateOrientation applies the flag on
                // return.
                if (act != null && f.active) {
                    int req = f.landscape
                            ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                            : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    // A rejected orientation request is ignored, and UI state is still applied.
                    try {
                        act.setRequestedOrientation(req);
                    } catch (Exception ignored) {
                    }
                }
                f.applyUiState();
                break;
            default:
                PianoFragment f1 = owner.fragment;
                // This only has an effect while the fragment is active, because applyUiState masks
                // the flag with active.
                f1.fullscreen = flag;
                f1.applyUiState();
                break;
        }
    }
}
