/*
 * Captures the arguments of a k0_2.c call and replays it with a composer when l runs.
 */
package s0;

public final class c0_2 extends hd.i_2 implements gd.e_2 {

    public final gd.a_2 u;
    public final h1.l v;
    public final boolean w;
    public final a0_2 x;
    public final d1.b_2 y;
    public final int z;

    public c0_2(gd.a_2 onClick,
                h1.l modifier, boolean enabled, a0_2 colors,
                d1.b_2 content, int changed) {
        super(2);
        this.u = onClick;
        this.v = modifier;
        this.w = enabled;
        this.x = colors;
        this.y = content;
        this.z = changed;
    }

    @Override
    public final Object l(Object composer, Object changed) {
        v0.o_2 $composer = (v0.o_2) composer;
        ((Number) changed).intValue();
        // The saved z gains bit 0 before v0.d_2.R. The changed value passed to l is only unboxed,
        // so it has no effect on the call.
        int changedDest = v0.d_2.R(this.z | 1);
        k0_2.c(this.u, this.v, this.w, this.x,
                this.y, $composer, changedDest);

        return tc.p_2.a;
    }
}
