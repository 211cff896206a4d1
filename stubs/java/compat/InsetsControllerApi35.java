package compat;

import android.view.Window;

import insets.InsetsController;

import decor.DecorViewHelper;

/** Stand-in for one API level's variant of InsetsController: WindowCompat picks the variant itself. */
public class InsetsControllerApi35 extends InsetsController {
    public InsetsControllerApi35(Window window, DecorViewHelper holder) {
        super(window, holder.view);
    }
}
