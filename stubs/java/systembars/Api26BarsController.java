package systembars;

import android.view.Window;

import insets.BarsController;

import decor.DecorViewWrapper;

/** Stand-in for one API level's variant of BarsController: WindowCompat picks the variant itself. */
public class Api26BarsController extends BarsController {
    public Api26BarsController(Window window, DecorViewWrapper holder) {
        super(window, holder.view);
    }
}
