/*
 * Passes the stored callback to one of two ResultKt screens chosen by kind, with v0.d_2.R(1) as
 * the last argument. The constructor's middle int is not stored, and arg2 is never read.
 */
package app.levels2;

import app.core.ResultKt;

/**
 * Restarts the history (kind 0) or settings screen (kind 1) with its back action, held in target.
 */
public final class LevelSelectActions implements gd.e_2 {
    public final int kind;
    public final Object target;

    public LevelSelectActions(gd.a_2 target, int ignored, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object l(Object arg1, Object arg2) {
        switch (kind) {
            case 0: {
                gd.a_2 onPreviousClick = (gd.a_2) target;
                v0.o_2 composer = (v0.o_2) arg1;
                ResultKt.BackScreen(onPreviousClick, composer, v0.d_2.R(1));
                break;
            }
            // Every kind other than 0, not only 1, lands here.
            default: {
                gd.a_2 onBackClick = (gd.a_2) target;
                v0.o_2 composer = (v0.o_2) arg1;
                ResultKt.ScreenWithTopBar(onBackClick, composer, v0.d_2.R(1));
                break;
            }
        }
        return tc.p_2.a;
    }

}
