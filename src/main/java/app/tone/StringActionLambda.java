/*
 * Captures a label and two gd.a_2 actions and, when l runs, forwards them to AppLog.stringAction.
 * It passes the first argument cast to v0.o_2 and v0.d_2.R(1) as the final int, and does not read
 * the second argument.
 */
package app.tone;

import app.ui.AppLog;

public final class StringActionLambda implements gd.e_2 {
    public final String label;
    public final gd.a_2 primaryAction;
    public final gd.a_2 secondaryAction;

    public StringActionLambda(String label, gd.a_2 primaryAction, gd.a_2 secondaryAction, int i) {
        this.label = label;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
    }

    @Override
    public final Object l(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        int i = v0.d_2.R(1);
        AppLog.stringAction(this.label, this.primaryAction, this.secondaryAction, composer, i);
        return tc.p_2.a;
    }
}
