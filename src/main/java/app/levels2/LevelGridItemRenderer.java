/*
 * Draws one grid cell for a given index. It looks up the Level, asks the view model whether its
 * number is unlocked, and checks the state's completed set. It passes both flags and a click
 * action to AppHelpers.LevelCard. The action is a LevelClickAction reused from p2 unless an input
 * it captures has changed.
 */
package app.levels2;

import java.util.List;
import puzzle.Level;
import app.util.AppHelpers;

public final class LevelGridItemRenderer extends hd.i_2 implements gd.g_2 {

    public final List items;
    public final LevelsViewModel selection;
    public final gd.c_2 onLevelClick;
    public final v0.b2_2 state;

    public LevelGridItemRenderer(List items, LevelsViewModel selection, gd.c_2 onLevelClick, v0.b2_2 state) {
        super(4);
        this.items = items;
        this.selection = selection;
        this.onLevelClick = onLevelClick;
        this.state = state;
    }

    @Override
    public final Object k(Object arg0, Object arg1, Object arg2, Object arg3) {
        h0.j_2 p0 = (h0.j_2) arg0;
        int index = ((Number) arg1).intValue();
        v0.o_2 p2 = (v0.o_2) arg2;
        int p3 = ((Number) arg3).intValue();
        // For each input the bits record one result: 4 or 2 for a changed or unchanged p0, 32 or
        // 16 for index; a caller that already set them skips the p2 check.
        if ((p3 & 6) == 0) {
            boolean changedP0 = p2.f(p0);
            p3 |= changedP0 ? 4 : 2;
        }
        boolean changedGrid = (p3 & 48) == 0;
        if (changedGrid) {
            boolean changedIndex = p2.d(index);
            p3 |= changedIndex ? 32 : 16;
        }
        // Drawing is skipped only when both inputs are unchanged and p2.x() is true: p3 = 128 on
        // entry with no changes becomes 146, and 146 & 147 = 146; a changed index gives 162, whose
        // & 147 is 130, so the cell is drawn.
        if ((p3 & 147) == 146 && p2.x()) {
            p2.L();
        } else {
            // Retrieve the level
            List levels = items;
            Object p1 = levels.get(index);
            Level level = (Level) p1;

            p2.Q(-588611510);

            LevelsViewModel levelsViewModel = selection;
            int levelNumber = level.id;
            boolean isUnlocked = levelsViewModel.isUnlocked(levelNumber);

            v0.b2_2 stateHolder = state;
            LevelsUiState uiState = (LevelsUiState) stateHolder.getValue();
            int levelNumber2 = level.id;
            boolean isCompleted = uiState.completed.contains(levelNumber2);

            p2.Q(1227947028);
            boolean changedIsUnlocked = p2.g(isUnlocked);
            boolean changedOnLevelClick = p2.f(onLevelClick);
            boolean changedLevelAgain = changedIsUnlocked | changedOnLevelClick;
            boolean changedLevel = p2.h(level);
            // isCompleted is left out of this check because it goes straight to LevelCard and is
            // not captured by the action.
            boolean updateLambda = changedLevelAgain | changedLevel;

            Object maybeNewLambda = p2.G();
            if (updateLambda || maybeNewLambda == v0.l.a) {
                maybeNewLambda = new LevelClickAction(isUnlocked, onLevelClick, level);
                p2.a0(maybeNewLambda);
            }
            gd.a_2 lambdaSimulated = (gd.a_2) maybeNewLambda;
            p2.p(false);

            AppHelpers.LevelCard(level, isUnlocked, isCompleted, lambdaSimulated, p2, 0);

            p2.p(false);
        }
        return tc.p_2.a;
    }

}
