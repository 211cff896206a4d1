/*
 * Wraps one AppHelpers.LevelCard call in a two-argument callback. l passes the stored level, both
 * flags, onClick and the arg1 object, never reads arg2, and uses v0.d_2.R(1) as the last argument.
 */
package app.levels2;

import puzzle.Level;
import app.util.AppHelpers;

public final class LevelItemOverlay implements gd.e_2 {

    public final Level level;
    public final boolean isSelected;
    public final boolean isCompleted;
    public final gd.a_2 onClick;

    public LevelItemOverlay(Level level, boolean isSelected, boolean isCompleted, gd.a_2 onClick, int ignored) {
        this.level = level;
        this.isSelected = isSelected;
        this.isCompleted = isCompleted;
        this.onClick = onClick;
    }

    @Override
    public final Object l(Object arg1, Object arg2) {
        v0.o_2 p0 = (v0.o_2) arg1;
        int p1 = v0.d_2.R(1);
        AppHelpers.LevelCard(level, isSelected, isCompleted, onClick, p0, p1);
        return tc.p_2.a;
    }

}
