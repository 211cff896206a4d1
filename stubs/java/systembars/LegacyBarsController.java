package systembars;

import android.view.Window;

import insets.BarsController;

import decor.DecorViewWrapper;

/** Stand-in for one API level's variant of BarsController: WindowCompat picks the variant itself. */
public class LegacyBarsController extends BarsController {
    public LegacyBarsController(Window window, DecorViewWrapper holder) {
        super(window, holder.view);
    }
}
