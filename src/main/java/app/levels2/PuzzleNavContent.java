/*
 * Renders one string resource, chosen by kind and read through AppUtils.getStringResource. Kinds 0
 * and 2 pass the history or level-select title string to d1_2.b. Every other kind passes
 * p8.f_2.w() and the back string to f0_2.a, so BACK and BACK_DEFAULT draw the same thing. The four
 * constants are shared instances, but the public constructor allows any kind, and kinds beyond
 * these take the last branch.
 */
package app.levels2;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import app.core.AppUtils;
import app.ui.compose.d1_2;
import app.ui.compose.f0_2;

public final class PuzzleNavContent implements gd.e_2 {

    public static final PuzzleNavContent HISTORY = new PuzzleNavContent(0);
    public static final PuzzleNavContent BACK = new PuzzleNavContent(1);
    public static final PuzzleNavContent LEVEL_SELECT = new PuzzleNavContent(2);
    public static final PuzzleNavContent BACK_DEFAULT = new PuzzleNavContent(3);

    public final int kind;

    public PuzzleNavContent(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object l(Object arg1, Object arg2) {
        if (kind == 0) {
            v0.o_2 p0 = (v0.o_2) arg1;
            // As in the other branches, content is skipped only when arg2 & 3 equals 2 and p0.x()
            // is true.
            if ((((Number) arg2).intValue() & 3) == 2 && p0.x()) {
                p0.L();
            } else {
                d1_2.b(AppUtils.getStringResource(R.string.puzzle_history, p0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, p0, 0, 131070);
            }
            return tc.p_2.a;
        } else if (kind == 1) {
            v0.o_2 p0 = (v0.o_2) arg1;
            if ((((Number) arg2).intValue() & 3) == 2 && p0.x()) {
                p0.L();
            } else {
                f0_2.a(p8.f_2.w(), AppUtils.getStringResource(R.string.puzzle_back, p0), null, 0L, p0, 0, 12);
            }
            return tc.p_2.a;
        } else if (kind == 2) {
            v0.o_2 p0 = (v0.o_2) arg1;
            if ((((Number) arg2).intValue() & 3) == 2 && p0.x()) {
                p0.L();
            } else {
                d1_2.b(AppUtils.getStringResource(R.string.puzzle_level_select_title, p0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, p0, 0, 131070);
            }
            return tc.p_2.a;
        } else {
            v0.o_2 p0 = (v0.o_2) arg1;
            if ((((Number) arg2).intValue() & 3) == 2 && p0.x()) {
                p0.L();
            } else {
                f0_2.a(p8.f_2.w(), AppUtils.getStringResource(R.string.puzzle_back, p0), null, 0L, p0, 0, 12);
            }
            return tc.p_2.a;
        }
    }
}
