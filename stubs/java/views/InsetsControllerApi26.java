package views;

import android.view.Window;

import insets.InsetsController;

import controls.DecorViewHolder;

/** Stand-in for one API level's variant of InsetsController: WindowCompat picks the variant itself. */
public class InsetsControllerApi26 extends InsetsController {
    public InsetsControllerApi26(Window window, DecorViewHolder holder) {
        super(window, holder.view);
    }
}
