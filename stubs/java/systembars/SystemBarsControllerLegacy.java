package systembars;

import android.view.Window;

import insets.SystemBarsController;

import softinput.SoftInputController;

/** Stand-in for one API level's variant of SystemBarsController: WindowCompat picks the variant itself. */
public class SystemBarsControllerLegacy extends SystemBarsController {
    public SystemBarsControllerLegacy(Window window, SoftInputController holder) {
        super(window, holder.view);
    }
}
