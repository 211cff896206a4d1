package x3;

import android.view.Window;

import x0.e_2;

import n4.h_2;

/** Stand-in for one API level's variant of e_2: WindowCompat picks the variant itself. */
public class t1 extends e_2 {
    public t1(Window window, h_2 holder) {
        super(window, holder.view);
    }
}
