/*
 * Adapts a two-argument callback into one AppHelpers.PuzzleScreen call that forwards both stored
 * click callbacks; the constructor's trailing int is not stored.
 */
package app.levels2;

import app.util.AppHelpers;

public final class LevelCardContent implements gd.e_2 {

    public final gd.a_2 onClick;
    public final gd.c_2 onLevelClick;

    public LevelCardContent(gd.a_2 onClick, gd.c_2 onLevelClick, int ignored) {
        this.onClick = onClick;
        this.onLevelClick = onLevelClick;
    }

    @Override
    public final Object l(Object arg1, Object arg2) {
        v0.o_2 p0 = (v0.o_2) arg1;

        int changed = v0.d_2.R(1);
        AppHelpers.PuzzleScreen(onClick, onLevelClick, p0, changed);

        return tc.p_2.a;
    }

}
