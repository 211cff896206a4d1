/*
 * Guards a single slot: a claims it only while it holds null, and b empties it again so the next a
 * succeeds; a, a, b, a returns true, false, true.
 */
package ud;

import java.util.concurrent.atomic.AtomicReference;

public final class w0_2 extends vd.d_2 {
    public final AtomicReference a = new AtomicReference<>(null);

    @Override
    public final boolean a(vd.b_2 owner) {
        AtomicReference reference = this.a;
        if (reference.get() != null) {
            return false;
        }
        reference.set(m0_2.b);
        return true;
    }

    @Override
    public final xc.d_2[] b(vd.b_2 owner) {
        this.a.set(null);
        return vd.c_2.a;
    }
}
