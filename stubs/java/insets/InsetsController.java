package insets;

import android.view.View;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Stand-in for a renamed copy of AndroidX WindowInsetsControllerCompat (the system bar
 * controller): hands each call on to the real one for the window.
 */
public class InsetsController {
    public final WindowInsetsControllerCompat controller;

    public InsetsController(Window window, View view) {
        controller = WindowCompat.getInsetsController(window, view);
    }

    /** Hidden bars come back for a moment on a swipe from the edge. */
    public void configureBehavior() {
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    public void hide(int types) {
        controller.hide(types);
    }

    public void show(int types) {
        controller.show(types);
    }

    public void setLightStatusBars(boolean light) {
        controller.setAppearanceLightStatusBars(light);
    }

    public void setLightNavigationBars(boolean light) {
        controller.setAppearanceLightNavigationBars(light);
    }
}
