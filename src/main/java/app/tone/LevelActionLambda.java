/*
 * Captures a level number, a gd.a_2 action and a gd.c_2 callback and replays them into
 * AppLog.levelAction when l runs, with the first argument cast to v0.o_2 and v0.d_2.R(1) as the
 * final int.
 */
package app.tone;

import app.ui.AppLog;

public final class LevelActionLambda implements gd.e_2 {
    public final int level;
    public final gd.a_2 onAction;
    public final gd.c_2 onValue;

    public LevelActionLambda(int level, gd.a_2 onAction, gd.c_2 onValue, int i) {
        this.level = level;
        this.onAction = onAction;
        this.onValue = onValue;
    }

    @Override
    public final Object l(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        int i = v0.d_2.R(1);
        AppLog.levelAction(this.level, this.onAction, this.onValue, composer, i);
        return tc.p_2.a;
    }
}
