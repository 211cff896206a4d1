/*
 * Wraps one AppUtils.TimerRow call in a two-argument callback. l passes the four stored values and
 * the arg1 object, never reads arg2, and computes the last argument as v0.d_2.R(1).
 */
package app.levels2;

import app.core.AppUtils;

public final class LevelItemContent implements gd.e_2 {

    public final int levelNumber;
    public final boolean isSelected;
    public final boolean isCompleted;
    public final Integer stars;

    public LevelItemContent(int levelNumber, boolean isSelected, boolean isCompleted, Integer stars, int ignored) {
        this.levelNumber = levelNumber;
        this.isSelected = isSelected;
        this.isCompleted = isCompleted;
        this.stars = stars;
    }

    @Override
    public final Object l(Object arg1, Object arg2) {
        v0.o_2 p0 = (v0.o_2) arg1;
        int p1 = v0.d_2.R(1);
        AppUtils.TimerRow(levelNumber, isSelected, isCompleted, stars, p0, p1);
        return tc.p_2.a;
    }
}
