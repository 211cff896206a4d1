package decor;

import android.view.View;

/** Stand-in for a renamed copy of AndroidX SoftwareKeyboardControllerCompat: holds the view that systembars.*BarsController hand to WindowCompat. */
public class DecorViewWrapper {
    public final View view;

    public DecorViewWrapper(View view) {
        this.view = view;
    }
}
