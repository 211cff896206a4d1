/*
 * Renders one of six variants chosen by kind. Kinds 0, 2 and 4 pass onClick with an icon wrapper
 * (PuzzleBarIcons.backLambda, PuzzleLevelIcons.backLambda or navbar.NavBarIcons.secondLambda) to
 * k0_2.c. Kinds 1 and 3, and every kind outside 0 to 4, build an inner PuzzleButtonSlots of kind
 * 0, 2 or 4 with the same onClick. They hand that inner slot, beside another wrapper, to s0.g_2.b.
 * So the onClick given to an outer instance is the one its inner slot uses.
 */
package app.levels2;

import app.ui.compose.h1_2;
import app.ui.compose.k0_2;

import v0.c2;

public final class PuzzleButtonSlots implements gd.e_2 {

    public final int kind;
    public final gd.a_2 onClick;

    public PuzzleButtonSlots(gd.a_2 onClick, int kind) {
        this.kind = kind;
        this.onClick = onClick;
    }

    @Override
    public final Object l(Object arg1, Object arg2) {
        switch (kind) {
            case 0: {
                v0.o_2 p0 = (v0.o_2) arg1;
                // Each branch skips its content only when arg2 & 3 equals 2 and p0.x() is true; an
                // arg2 of 3 is always drawn.
                if ((((Number) arg2).intValue() & 3) == 2 && p0.x()) {
                    p0.L();
                } else {
                    k0_2.c(onClick, null, false, null, PuzzleBarIcons.backLambda, p0, 196608);
                }
                return tc.p_2.a;
            }

            case 1: {
                v0.o_2 p0 = (v0.o_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && p0.x()) {
                    p0.L();
                } else {
                    d1.b_2 p2 = PuzzleBarIcons.historyLambda;
                    PuzzleButtonSlots funcRef = new PuzzleButtonSlots(onClick, 0);
                    // Kind 1 pairs PuzzleBarIcons.historyLambda with an inner kind-0 slot, so its
                    // k0_2.c call gets PuzzleBarIcons.backLambda.
                    d1.b_2 maybeCached = d1.g_2.b(-1034877595, funcRef, p0);
                    float p3 = h1_2.a;

                    // Both values are read from p0 with the same token, and their fields n and o
                    // feed h1_2.a, whose result is the seventh argument to s0.g_2.b.
                    c2 colorSchemeToken = s0.r_2.a;
                    s0.p_2 targetColor = (s0.p_2) p0.k(colorSchemeToken);

                    s0.p_2 contentColor = (s0.p_2) p0.k(colorSchemeToken);

                    s0.g_2.b(p2, null, maybeCached, null, 0.0f, null, h1_2.a(targetColor.n, contentColor.o, p0), p0, 390);
                }
                return tc.p_2.a;
            }

            case 2: {
                v0.o_2 p0 = (v0.o_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && p0.x()) {
                    p0.L();
                } else {
                    k0_2.c(onClick, null, false, null, PuzzleLevelIcons.backLambda, p0, 196608);
                }
                return tc.p_2.a;
            }

            case 3: {
                v0.o_2 p0 = (v0.o_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && p0.x()) {
                    p0.L();
                } else {
                    d1.b_2 p2 = PuzzleLevelIcons.levelSelectLambda;
                    PuzzleButtonSlots funcRef = new PuzzleButtonSlots(onClick, 2);
                    // Kind 3 pairs PuzzleLevelIcons.levelSelectLambda with an inner kind-2 slot,
                    // whose k0_2.c call gets PuzzleLevelIcons.backLambda.
                    d1.b_2 maybeCached = d1.g_2.b(-1863776608, funcRef, p0);
                    float p3 = h1_2.a;

                    c2 colorSchemeToken = s0.r_2.a;
                    s0.p_2 targetColor = (s0.p_2) p0.k(colorSchemeToken);

                    s0.p_2 contentColor = (s0.p_2) p0.k(colorSchemeToken);

                    s0.g_2.b(p2, null, maybeCached, null, 0.0f, null, h1_2.a(targetColor.n, contentColor.o, p0), p0, 390);
                }
                return tc.p_2.a;
            }

            case 4: {
                v0.o_2 p0 = (v0.o_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && p0.x()) {
                    p0.L();
                } else {
                    k0_2.c(onClick, null, false, null, navbar.NavBarIcons.secondLambda, p0, 196608);
                }
                return tc.p_2.a;
            }

            default: {
                v0.o_2 p0 = (v0.o_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && p0.x()) {
                    p0.L();
                } else {
                    // Reached by any kind outside 0 to 4, for example 5 or -1; it pairs
                    // navbar.NavBarIcons.firstLambda with an inner kind-4 slot.
                    d1.b_2 p2 = navbar.NavBarIcons.firstLambda;
                    PuzzleButtonSlots funcRef = new PuzzleButtonSlots(onClick, 4);
                    d1.b_2 maybeCached = d1.g_2.b(387112405, funcRef, p0);
                    float p3 = h1_2.a;

                    c2 colorSchemeToken = s0.r_2.a;
                    s0.p_2 targetColor = (s0.p_2) p0.k(colorSchemeToken);

                    s0.p_2 contentColor = (s0.p_2) p0.k(colorSchemeToken);

                    s0.g_2.b(p2, null, maybeCached, null, 0.0f, null, h1_2.a(targetColor.n, contentColor.o, p0), p0, 390);
                }
                return tc.p_2.a;
            }
        }
    }

}
