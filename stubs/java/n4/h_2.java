package n4;

import android.view.View;

/** Stand-in for a renamed copy of AndroidX SoftwareKeyboardControllerCompat: holds the view that x3.q1_2/r1_2/s1_2/t1 hand to WindowCompat. */
public class h_2 {
    public final View view;

    public h_2(View view) {
        this.view = view;
    }
}
