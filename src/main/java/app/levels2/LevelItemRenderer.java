/*
 * Draws one row for a given index. It fetches the Level and asks the view model whether its number
 * is unlocked. It reads the completed set and bestTimes from the state's current value before
 * calling AppUtils.TimerRow. kind is stored, but the switch has only a default branch, so every
 * kind takes the same path.
 */
package app.levels2;

import app.core.AppUtils;
import java.util.List;
import puzzle.Level;

/**
 * Kind 0 draws one row of the level list: items is a List of levels and selection a
 * LevelsViewModel.
 */
public final class LevelItemRenderer extends hd.i_2 implements gd.g_2 {

    public final int kind;
    public final Object items;
    public final Object selection;
    public final v0.b2_2 state;

    public LevelItemRenderer(Object items, Object selection, v0.b2_2 state, int kind) {
        super(4);
        this.kind = kind;
        this.items = items;
        this.selection = selection;
        this.state = state;
    }

    @Override
    public final Object k(Object arg1, Object arg2, Object arg3, Object arg4) {
        switch (kind) {
            default: {
                g0.c_2 p0 = (g0.c_2) arg1;
                int p1 = ((Number) arg2).intValue();
                v0.o_2 p2 = (v0.o_2) arg3;
                int p3 = ((Number) arg4).intValue();
                // Each check sets one of two bits: 4 or 2 for a changed or unchanged p0, 32 or 16
                // for p1.
                if ((p3 & 6) == 0) {
                    boolean changeP0 = p2.f(p0);
                    p3 |= changeP0 ? 4 : 2;
                }
                if ((p3 & 48) == 0) {
                    boolean changeP1 = p2.d(p1);
                    p3 |= changeP1 ? 32 : 16;
                }
                // The row is skipped only when 128 is set, bit 1 is clear, both inputs are
                // unchanged (p3 & 147 == 146) and p2.x() is true.
                if ((p3 & 147) == 146 && p2.x()) {
                    p2.L();
                } else {
                    // p1 has to be a valid index into items, or get throws, so the registered
                    // count must match this list's size.
                    Level entry = (Level) ((List) items).get(p1);
                    p2.Q(-596734924);

                    LevelsViewModel levelsViewModel = (LevelsViewModel) selection;
                    int number = entry.id;
                    boolean unlocked = levelsViewModel.isUnlocked(number);

                    boolean completed = ((LevelsUiState) state.getValue()).completed.contains(number);

                    LevelsUiState currentUiState = (LevelsUiState) state.getValue();

                    Integer bestTime = (Integer) currentUiState.bestTimes.get(number);

                    AppUtils.TimerRow(entry.id, unlocked, completed, bestTime, p2, 0);
                    p2.p(false);
                }
                return tc.p_2.a;
            }

        }
    }

}
