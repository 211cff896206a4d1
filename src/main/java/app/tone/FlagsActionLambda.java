/*
 * Captures two flags, three gd.a_2 actions and an int, and when l runs replays them into
 * AppLog.flagsAction, passing the first argument cast to v0.o_2 and ignoring the second.
 */
package app.tone;

import app.ui.AppLog;

public final class FlagsActionLambda implements gd.e_2 {
    public final boolean primaryFlag;
    public final boolean secondaryFlag;
    public final gd.a_2 firstAction;
    public final gd.a_2 secondAction;
    public final gd.a_2 thirdAction;
    public final int changed;

    public FlagsActionLambda(boolean primaryFlag, boolean secondaryFlag, gd.a_2 firstAction, gd.a_2 secondAction, gd.a_2 thirdAction, int changed) {
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.changed = changed;
    }

    @Override
    public final Object l(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        // The captured int is OR-ed with 1 before going through v0.d_2.R, so the value handed to R
        // always has its lowest bit set.
        int i = v0.d_2.R(this.changed | 1);
        AppLog.flagsAction(this.primaryFlag, this.secondaryFlag, this.firstAction, this.secondAction, this.thirdAction, composer, i);
        return tc.p_2.a;
    }
}
