/*
 * h_2 built with mode 1 around a delegate, keeping an n_2 in B. p returns the non-null b() of a
 * b1_2 state, else the a of a p_2 state, else the given c1_2's i().
 */
package rd;

public final class z0_2 extends h_2 {
    public final n_2 B;

    public z0_2(xc.d_2 delegate, n_2 state) {
        super(1, delegate);
        this.B = state;
    }

    @Override
    public final Throwable p(c1_2 parent) {
        n_2 self = this.B;
        Object state = c1_2.t.get(self);
        if (state instanceof b1_2) {
            Throwable cause = ((b1_2) state).b();
            if (cause != null) {
                return cause;
            }
        }
        return state instanceof p_2 ? ((p_2) state).a : parent.i();
    }

    @Override
    public final String z() {
        return "AwaitContinuation";
    }
}
