package softinput;

import android.view.View;

/** Stand-in for a renamed copy of AndroidX SoftwareKeyboardControllerCompat: holds the view that systembars.SystemBarsController* hand to WindowCompat. */
public class SoftInputController {
    public final View view;

    public SoftInputController(View view) {
        this.view = view;
    }
}
