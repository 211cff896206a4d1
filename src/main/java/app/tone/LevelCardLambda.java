/*
 * Carries every input for AppLog.levelCard and hands them over unchanged when l runs: the grid
 * size, the arrow list, three strings with two sizes and two colors, a count, an enabled flag, a
 * gd.c_2 selection callback and a modifier. The first argument of l is cast to v0.o_2 and passed
 * along, the second is not read, and the final int is always v0.d_2.R(1).
 */
package app.tone;

import app.ui.AppLog;

import java.util.List;

public final class LevelCardLambda implements gd.e_2 {
    public final int columns;
    public final int rows;
    /**
     * Raw List whose element type is not checked here; it reaches AppLog.levelCard exactly as
     * given.
     */
    public final List arrows;
    public final String firstText;
    public final float firstSize;
    public final long firstColor;
    public final String secondText;
    public final String thirdText;
    public final float secondSize;
    public final long secondColor;
    public final int count;
    public final boolean enabled;
    public final gd.c_2 onSelect;
    public final h1.l modifier;

    public LevelCardLambda(int columns, int rows, List arrows, String firstText, float firstSize, long firstColor, String secondText, String thirdText, float secondSize, long secondColor, int count, boolean enabled, gd.c_2 onSelect, h1.l modifier, int i) {
        this.columns = columns;
        this.rows = rows;
        this.arrows = arrows;
        this.firstText = firstText;
        this.firstSize = firstSize;
        this.firstColor = firstColor;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.secondSize = secondSize;
        this.secondColor = secondColor;
        this.count = count;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.modifier = modifier;
    }

    @Override
    public final Object l(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        int i = v0.d_2.R(1);
        AppLog.levelCard(this.columns, this.rows, this.arrows, this.firstText, this.firstSize, this.firstColor, this.secondText, this.thirdText, this.secondSize, this.secondColor, this.count, this.enabled, this.onSelect, this.modifier, composer, i);
        return tc.p_2.a;
    }
}
