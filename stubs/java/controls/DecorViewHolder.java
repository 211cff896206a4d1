package controls;

import android.view.View;

/** Stand-in for a renamed copy of AndroidX SoftwareKeyboardControllerCompat: holds the view that views.InsetsControllerApi* hand to WindowCompat. */
public class DecorViewHolder {
    public final View view;

    public DecorViewHolder(View view) {
        this.view = view;
    }
}
