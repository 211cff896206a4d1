package views;

import android.view.Window;

import insets.InsetsController;

import controls.DecorViewHolder;

/** Stand-in for one API level's variant of InsetsController: WindowCompat picks the variant itself. */
public class InsetsControllerLegacy extends InsetsController {
    public InsetsControllerLegacy(Window window, DecorViewHolder holder) {
        super(window, holder.view);
    }
}
