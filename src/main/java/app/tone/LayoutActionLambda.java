/*
 * Holds an int and an h1.l modifier and, when l runs, forwards them with the first argument cast
 * to v0.o_2 to AppLog.layoutAction.
 */
package app.tone;

import app.ui.AppLog;

public final class LayoutActionLambda implements gd.e_2 {
    public final int value;
    public final h1.l modifier;

    public LayoutActionLambda(int value, h1.l modifier, int i) {
        this.value = value;
        this.modifier = modifier;
    }

    @Override
    public final Object l(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        // The fixed value 49 is used here rather than any captured field.
        int i = v0.d_2.R(49);
        AppLog.layoutAction(this.value, this.modifier, composer, i);
        return tc.p_2.a;
    }
}
