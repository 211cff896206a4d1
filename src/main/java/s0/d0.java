/*
 * Stores the painter, description, modifier, tint and two int values for an f0_2.a call, and
 * replays that call with a composer when l runs.
 */
package s0;

public final class d0 extends hd.i_2 implements gd.e_2 {

    public final u1.f_2 u;
    public final String v;
    public final h1.l w;
    public final long x;
    public final int y;
    public final int z;

    public d0(u1.f_2 painter, String contentDescription,
              h1.l modifier, long tint, int changed, int changedFlags) {
        super(2);
        this.u = painter;
        this.v = contentDescription;
        this.w = modifier;
        this.x = tint;
        this.y = changed;
        this.z = changedFlags;
    }

    @Override
    public final Object l(Object composer, Object changed) {
        v0.o_2 $composer = (v0.o_2) composer;
        ((Number) changed).intValue();
        // y gets bit 0 set before v0.d_2.R, while z goes to f0_2.a unchanged. The second argument
        // of l is ignored.
        int changedDest = v0.d_2.R(this.y | 1);
        f0_2.a(this.u, this.v, this.w,
                this.x, $composer, changedDest, this.z);

        return tc.p_2.a;
    }
}
