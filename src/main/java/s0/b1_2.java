/*
 * Holds the arguments for androidx.compose.material3.a_2.b and replays that call with them each
 * time l is invoked with a composer.
 */
package s0;

public final class b1_2 extends hd.i_2 implements gd.e_2 {

    public final h1.l u;
    public final boolean v;
    public final boolean w;
    public final z0_2 x;
    public final e0.i_2 y;
    public final o1.m0_2 z;
    public final int A;

    public b1_2(h1.l modifier, boolean enabled, boolean checked,
                z0_2 colors, e0.i_2 interactionSource, o1.m0_2 shape, int changed) {
        super(2);
        this.u = modifier;
        this.v = enabled;
        this.w = checked;
        this.x = colors;
        this.y = interactionSource;
        this.z = shape;
        this.A = changed;
    }

    @Override
    public final Object l(Object composer, Object changed) {
        v0.o_2 $composer = (v0.o_2) composer;
        ((Number) changed).intValue();
        // Bit 0 is ORed into the saved A before v0.d_2.R, so an A of 0 becomes 1. The changed
        // argument given to l plays no part.
        int changedDest = v0.d_2.R(this.A | 1);
        androidx.compose.material3.a_2.b(this.u, this.v, this.w, this.x, this.y, this.z, $composer, changedDest);

        return tc.p_2.a;
    }
}
