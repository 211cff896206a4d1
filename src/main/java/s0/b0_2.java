/*
 * Stores the arguments of a k0_2.b call and replays the call when l receives a composer. The
 * second argument of l is read and discarded.
 */
package s0;

public final class b0_2 extends hd.i_2 implements gd.e_2 {

    public final gd.a_2 u;
    public final h1.l v;
    public final boolean w;
    public final o1.m0_2 x;
    public final a0_2 y;
    public final d1.b_2 z;
    public final int A;
    public final int B;

    public b0_2(gd.a_2 onClick,
                h1.l modifier, boolean enabled, o1.m0_2 shape,
                a0_2 colors, d1.b_2 content, int changed, int changedFlags) {
        super(2);
        this.u = onClick;
        this.v = modifier;
        this.w = enabled;
        this.x = shape;
        this.y = colors;
        this.z = content;
        this.A = changed;
        this.B = changedFlags;
    }

    @Override
    public final Object l(Object composer, Object changed) {
        v0.o_2 $composer = (v0.o_2) composer;
        ((Number) changed).intValue();
        // Only A gets bit 0 set before v0.d_2.R, and B is passed through unchanged as the last
        // argument. For an A of 8, the call receives R(9) and B as it is.
        int changedDest = v0.d_2.R(this.A | 1);
        k0_2.b(this.u, this.v, this.w, this.x, this.y,
                this.z, $composer, changedDest, this.B);

        return tc.p_2.a;
    }
}
