/*
 * Fills a lazy vertical grid with one cell per level, in the order the state's list holds them.
 * invoke reads the levels once from state's current value. It then registers itemCount cells whose
 * key, type and content objects all index into that same list, and LevelGridItemRenderer draws
 * each cell.
 */
package app.levels2;

import java.util.List;
import app.main.NavPopUpAction;

public final class LevelGridBuilder implements gd.c_2 {

    public final v0.b2_2 state;
    public final LevelsViewModel selection;
    public final gd.c_2 onLevelClick;

    public LevelGridBuilder(v0.b2_2 state, LevelsViewModel selection, gd.c_2 onLevelClick) {
        this.state = state;
        this.selection = selection;
        this.onLevelClick = onLevelClick;
    }

    @Override
    public final Object invoke(Object arg) {
        h0.h_2 $this$LazyVerticalGrid = (h0.h_2) arg;
        hd.h_2.f($this$LazyVerticalGrid, "$this$LazyVerticalGrid");

        v0.b2_2 currentState = state;
        List items = ((LevelsUiState) currentState.getValue()).levels;
        NavPopUpAction keyOverride = new NavPopUpAction(3);

        // For each item, generate a composable lambda
        int itemCount = items.size();
        // The key object, type object and renderer share the items list, so index i names the same
        // Level in each; giving one of them a list of another size or order would pair one level's
        // key with another level's cell.
        a0.q1_2 keyOverride2 = new a0.q1_2(25, keyOverride, items);
        f1.a_2 typeSpec = new f1.a_2(2, items);
        LevelGridItemRenderer funcRef = new LevelGridItemRenderer(items, selection, onLevelClick, currentState);
        d1.b_2 p1 = new d1.b_2(699646206, funcRef, true);

        $this$LazyVerticalGrid.c.b(itemCount, new h0.f_2(keyOverride2, h0.g_2.v, typeSpec, p1));

        return tc.p_2.a;
    }

}
