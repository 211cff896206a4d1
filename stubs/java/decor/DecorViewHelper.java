package decor;

import android.view.View;

/** Stand-in for a renamed copy of AndroidX SoftwareKeyboardControllerCompat: holds the view that compat.InsetsControllerApi* hand to WindowCompat. */
public class DecorViewHelper {
    public final View view;

    public DecorViewHelper(View view) {
        this.view = view;
    }
}
