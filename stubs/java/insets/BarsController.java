package insets;

import android.view.View;
import android.view.Window;

/** Stand-in: the same AndroidX WindowInsetsControllerCompat under the name the piano uses. */
public class BarsController extends InsetsController {
    public BarsController(Window window, View view) {
        super(window, view);
    }

    public void enableTransientBars() {
        configureBehavior();
    }
}
