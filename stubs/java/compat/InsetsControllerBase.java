package compat;

import android.view.Window;

import insets.InsetsController;

import decor.DecorViewHelper;

/** Stand-in for one API level's variant of InsetsController: WindowCompat picks the variant itself. */
public class InsetsControllerBase extends InsetsController {
    public InsetsControllerBase(Window window, DecorViewHelper holder) {
        super(window, holder.view);
    }
}
