package app.harp;

import android.app.Activity;
import android.content.pm.ActivityInfo;

/**
 * Applies a fullscreen (type 0) or landscape (type 1) request coming from the
 * harp page's JavaScript, then refreshes the system UI of the fragment.
 */
public final class OrientationTask implements Runnable {
    public final int type;
    public final HarpJsBridge bridge;
    public final boolean enabled;

    public OrientationTask(HarpJsBridge bridge, boolean enabled, int type) {
        this.type = type;
        this.bridge = bridge;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        // Any type other than 0 is handled as a landscape request; setLandscape passes 1.
        switch (type) {
            case 0:
                HarpFragment fragment = bridge.fragment;
                fragment.fullscreen = this.enabled;
                fragment.updateSystemUi();
                break;
            default:
                HarpFragment fragment2 = bridge.fragment;
                fragment2.landscape = this.enabled;
                Activity activity = fragment2.getActivity();
                // getActivity() is null once detached, and an inactive page leaves the screen to
                // the tab shown. The flag is still stored, for setActive to apply on return.
                if (activity != null && fragment2.active) {
                    try {
                        activity.setRequestedOrientation(fragment2.landscape
                                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } catch (Exception ignored) {
                    }
                }
                // Runs after the orientation request so the toolbar follows the new landscape
                // flag.
                fragment2.updateSystemUi();
                break;
        }
    }
}
