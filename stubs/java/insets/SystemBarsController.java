package insets;

import android.view.View;
import android.view.Window;

/** Stand-in: the same AndroidX WindowInsetsControllerCompat under the name the harp uses. */
public class SystemBarsController extends InsetsController {
    public SystemBarsController(Window window, View view) {
        super(window, view);
    }

    public void allowTransientBars() {
        configureBehavior();
    }
}
