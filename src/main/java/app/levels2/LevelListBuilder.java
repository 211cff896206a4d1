/*
 * Registers one header entry and then one row per level, sorted by level number. The header's
 * content object is a PuzzleLevelLambda made from state. The rows are drawn by LevelItemRenderer
 * over the sorted copy.
 */
package app.levels2;

import puzzle.compose.PuzzleLevelLambda;
import java.util.List;
import kotlin.collections.CollectionsKt;
import app.main.NavPopUpAction;

/**
 * Kind 0 fills a lazy column.
 */
public final class LevelListBuilder implements gd.c_2 {
    public final int kind;
    public final Object state;
    public final Object selection;

    public LevelListBuilder(int kind, Object state, Object selection) {
        this.kind = kind;
        this.state = state;
        this.selection = selection;
    }

    @Override
    public final Object invoke(Object arg) {
        // Only a default branch exists, so kind does not change the output.
        switch (kind) {
            default: {
                v0.b2_2 state = (v0.b2_2) this.state;
                LevelsViewModel selection = (LevelsViewModel) this.selection;
                g0.h_2 $this$LazyColumn = (g0.h_2) arg;
                hd.h_2.f($this$LazyColumn, "$this$LazyColumn");

                // Header item
                PuzzleLevelLambda lambdaFunc = new PuzzleLevelLambda(state, 1);
                d1.b_2 p1 = new d1.b_2(1408154056, lambdaFunc, true);
                ac.b_2 intervalList = $this$LazyColumn.b;
                g0.p_2 indexRange = new g0.p_2(1, 2);
                g0.g_2 p0 = new g0.g_2(p1, 0);
                d1.b_2 p2 = new d1.b_2(-1010194746, p0, true);
                intervalList.b(1, new g0.f_2(null, indexRange, p2));

                // Sort levels
                List levels = ((LevelsUiState) state.getValue()).levels;
                // sortedWith returns a new list and leaves the state's list as it was; ids [3, 1,
                // 2] become [1, 2, 3], so row index 0 shows level 1.
                List sortedLevels = CollectionsKt.sortedWith(levels, new LevelNumberComparator());

                // Generate list items
                NavPopUpAction funcRef = new NavPopUpAction(2);
                int count = sortedLevels.size();
                // The key object, type object and renderer all receive sortedLevels, keeping index
                // i on the same Level in each; passing any of them the unsorted list would put one
                // level's data under another's key.
                a0.q1_2 p0_1 = new a0.q1_2(24, funcRef, sortedLevels);
                f1.a_2 p1_1 = new f1.a_2(1, sortedLevels);
                LevelItemRenderer funcRef2 = new LevelItemRenderer(sortedLevels, selection, state, 0);
                d1.b_2 p2_1 = new d1.b_2(-632812321, funcRef2, true);
                intervalList.b(count, new g0.f_2(p0_1, p1_1, p2_1));

                return tc.p_2.a;
            }
        }
    }

}
