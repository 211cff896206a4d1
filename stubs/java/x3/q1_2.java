package x3;

import android.view.Window;

import x0.e_2;

import n4.h_2;

/** Stand-in for one API level's variant of e_2: WindowCompat picks the variant itself. */
public class q1_2 extends e_2 {
    public q1_2(Window window, h_2 holder) {
        super(window, holder.view);
    }
}
