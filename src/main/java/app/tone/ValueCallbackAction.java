/*
 * Runs a gd.c_2 callback with an Integer taken from one of two sources, chosen by the constructor
 * that built the object. Kind 1 passes the stored number as given, even when it is null. Kind 0
 * asks a SelectionState for selectedValue() and calls back only when that value is not null.
 */
package app.tone;

public final class ValueCallbackAction implements gd.a_2 {
    public final int kind;
    public final gd.c_2 callback;
    public final Object value;

    public ValueCallbackAction(gd.c_2 callback, Integer num) {
        this.kind = 1;
        this.callback = callback;
        this.value = num;
    }

    @Override
    public final Object a() {
        if (this.kind != 0) {
            Integer num = (Integer) this.value;
            this.callback.invoke(num);
            return tc.p_2.a;
        }
        Integer selected = ((SelectionState) this.value).selectedValue();
        if (selected != null) {
            this.callback.invoke(selected);
        }
        return tc.p_2.a;
    }

    public ValueCallbackAction(SelectionState state, gd.c_2 callback) {
        this.kind = 0;
        this.value = state;
        this.callback = callback;
    }
}
