/*
 * Emits the icon-and-label content of the puzzle bar buttons, with one shared instance per kind
 * and the branch chosen by kind. Each branch first tests the low two bits of the second argument
 * and composer.x(): when those bits are 2 and x() is true, it calls composer.L() and emits
 * nothing. Otherwise it passes an icon, a label looked up with j6.f_2.L from an R.string id, and a
 * color argument to f0_2.a. PuzzleButtons wraps each constant.
 */
package app.tone;

import app.coroutine.f2_2;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.util.ArrayList;

import o1.o0_2;
import o1.u_2;

import app.ui.compose.f0_2;

import u1.z_2;

public final class PuzzleBarAction implements gd.e_2 {
    public static final PuzzleBarAction BACK = new PuzzleBarAction(0);
    public static final PuzzleBarAction RESTART = new PuzzleBarAction(1);
    public static final PuzzleBarAction BACK_TO_LEVELS = new PuzzleBarAction(2);
    public static final PuzzleBarAction RETRY = new PuzzleBarAction(3);
    public static final PuzzleBarAction NEXT_LEVEL = new PuzzleBarAction(4);
    /**
     * Selects the branch in l: 0 back, 1 restart, 2 back to levels, 3 retry, and any other value
     * next level.
     */
    public final int kind;

    public PuzzleBarAction(int i) {
        this.kind = i;
    }

    @Override
    public final Object l(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        if (this.kind != 0) {
            if (this.kind != 1) {
                if (this.kind != 2) {
                    if (this.kind != 3) {
                        if ((((Number) obj2).intValue() & 3) == 2 && composer.x()) {
                            composer.L();
                        } else {
                            // The arrow-forward icon is built on first use and cached
                            u1.f_2 icon = ra.b_2.a_3;
                            if (icon == null) {
                                u1.d_2 builder = new u1.d_2("AutoMirrored.Filled.ArrowForward", true);
                                int defaultFillType = z_2.a;
                                o0_2 fill = new o0_2(u_2.b);
                                f2_2 path = new f2_2(2);
                                path.i(12.0F, 4.0F);
                                path.h(-1.41F, 1.41F);
                                path.g(16.17F, 11.0F);
                                u1.k_2 horizontalTo = new u1.k_2(4.0F);
                                // Path commands accumulate in path.t, the same list later handed
                                // to u1.d_2.a, so the horizontalTo node added directly to it lands
                                // in order between the surrounding commands.
                                ArrayList nodes = path.t;
                                nodes.add(horizontalTo);
                                path.l(2.0F);
                                path.f(12.17F);
                                path.h(-5.58F, 5.59F);
                                path.g(12.0F, 20.0F);
                                path.h(8.0F, -8.0F);
                                path.b();
                                u1.d_2.a(builder, nodes, fill);
                                icon = builder.b();
                                // Stored in the static field, so later calls skip the builder and
                                // reuse this object.
                                ra.b_2.a_3 = icon;
                            }
                            // Next level takes the g color of the s0.p_2 read from
                            // composer.k(s0.r_2.a), while back and restart take its o color.
                            f0_2.a(icon, j6.f_2.L(R.string.puzzle_next_level, composer), null, ((s0.p_2) composer.k(s0.r_2.a)).g, composer, 0, 4);
                        }
                    } else if ((((Number) obj2).intValue() & 3) == 2 && composer.x()) {
                        composer.L();
                    } else {
                        // Retry and back to levels pass 0L and 12 where the other branches pass a
                        // theme color and 4.
                        f0_2.a(ra.b_2.E(), j6.f_2.L(R.string.puzzle_retry, composer), null, 0L, composer, 0, 12);
                    }
                } else if ((((Number) obj2).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    f0_2.a(p8.f_2.w(), j6.f_2.L(R.string.puzzle_back_to_levels, composer), null, 0L, composer, 0, 12);
                }
            } else if ((((Number) obj2).intValue() & 3) == 2 && composer.x()) {
                composer.L();
            } else {
                // Restart shares the ra.b_2.E() icon with retry but passes the o color.
                f0_2.a(ra.b_2.E(), j6.f_2.L(R.string.puzzle_restart, composer), null, ((s0.p_2) composer.k(s0.r_2.a)).o, composer, 0, 4);
            }
        } else if ((((Number) obj2).intValue() & 3) == 2 && composer.x()) {
            composer.L();
        } else {
            // Back and back to levels share the p8.f_2.w() icon and differ only in label and color
            // arguments.
            f0_2.a(p8.f_2.w(), j6.f_2.L(R.string.puzzle_back, composer), null, ((s0.p_2) composer.k(s0.r_2.a)).o, composer, 0, 4);
        }
        return tc.p_2.a;
    }
}
