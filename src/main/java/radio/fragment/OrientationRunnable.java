/*
 * Applies one view request from the page to RadioFragment on the UI thread: mode 0 stores
 * landscape and, when the page is shown, turns the screen at once; any other mode stores
 * forceLandscape. Either way updateSystemUi then refreshes the surrounding views.
 */
package radio.fragment;

import android.app.Activity;

public final class OrientationRunnable implements Runnable {
    /**
     * RadioJsBridge passes 0 for setLandscape and 1 for setFullscreen.
     */
    public final int mode;
    public final RadioJsBridge bridge;
    public final boolean enabled;

    public OrientationRunnable(RadioJsBridge bridge, boolean enabled, int mode) {
        this.mode = mode;
        this.bridge = bridge;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                RadioFragment fragment = this.bridge.fragment;
                fragment.landscape = this.enabled;
                Activity activity = fragment.getActivity();
                // Only the page the user sees turns the screen; applyOrientation applies the flag
                // on return.
                if (activity != null && fragment.userVisible) {
                    try {
                        activity.setRequestedOrientation(this.enabled ? 6 : 1);
                    } catch (Exception ignored) {
                    }
                }
                fragment.updateSystemUi();
                break;
            default:
                RadioFragment radioFragment = this.bridge.fragment;
                // No orientation request here; this flag only drives which views updateSystemUi
                // hides.
                radioFragment.forceLandscape = this.enabled;
                radioFragment.updateSystemUi();
                break;
        }
    }
}
