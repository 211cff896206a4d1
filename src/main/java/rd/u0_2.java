/*
 * Node whose behavior depends on the mode x. In mode 0, k passes the throwable to the gd.c_2 held
 * in y. In any other mode, k reads c1_2.t for the result of i() and hands it to the z0_2 held in
 * y, through b6.v_2.u for a p_2 and through x_2.w otherwise. j returns false in every mode.
 */
package rd;

public final class u0_2 extends y0_2 {
    public final int x;
    /**
     * Holds a gd.c_2 or a z0_2, and the casts in k rely on that pairing with x.
     */
    public final Object y;

    public u0_2(Object handler, int mode) {
        super();
        this.x = mode;
        this.y = handler;
    }

    @Override
    public final boolean j() {
        switch (this.x) {
            case 0:
                return false;
            default:
                return false;
        }
    }

    @Override
    public final void k(Throwable th) {
        switch (this.x) {
            case 0:
                ((gd.c_2) this.y).invoke(th);
                return;
            default:
                // Resume the waiting continuation with the job's final state
                h_2 continuation = (z0_2) this.y;
                c1_2 job = i();
                Object state = c1_2.t.get(job);
                if (state instanceof p_2) {
                    continuation.g(b6.v_2.u(((p_2) state).a));
                    return;
                } else {
                    continuation.g(x_2.w(state));
                    return;
                }
        }
    }
}
