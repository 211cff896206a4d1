package x0;

import android.view.View;
import android.view.Window;

import insets.InsetsController;

/**
 * Stand-in for a renamed copy of AndroidX WindowInsetsControllerCompat: l() the swipe behaviour,
 * g(types) hide, m(types) show, handed on to the real controller.
 */
public class e_2 extends InsetsController {
    public e_2(Window window, View view) {
        super(window, view);
    }

    public void l() {
        configureBehavior();
    }

    public void g(int types) {
        hide(types);
    }

    public void m(int types) {
        show(types);
    }
}
