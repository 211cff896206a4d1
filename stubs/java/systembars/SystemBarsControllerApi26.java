package systembars;

import android.view.Window;

import insets.SystemBarsController;

import softinput.SoftInputController;

/** Stand-in for one API level's variant of SystemBarsController: WindowCompat picks the variant itself. */
public class SystemBarsControllerApi26 extends SystemBarsController {
    public SystemBarsControllerApi26(Window window, SoftInputController holder) {
        super(window, holder.view);
    }
}
