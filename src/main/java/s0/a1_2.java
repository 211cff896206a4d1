/*
 * Captures the arguments of one androidx.compose.material3.a_2.a call. When l is invoked with a
 * composer, it repeats that call with the same values.
 */
package s0;

public final class a1_2 extends hd.i_2 implements gd.e_2 {

    public final boolean u;
    public final gd.c_2 v;
    public final h1.l w;
    public final boolean x;
    public final z0_2 y;
    public final int z;

    public a1_2(boolean checked, gd.c_2 onCheckedChange,
                h1.l modifier, boolean enabled, z0_2 colors, int changed) {
        super(2);
        this.u = checked;
        this.v = onCheckedChange;
        this.w = modifier;
        this.x = enabled;
        this.y = colors;
        this.z = changed;
    }

    @Override
    public final Object l(Object composer, Object changed) {
        v0.o_2 $composer = (v0.o_2) composer;
        ((Number) changed).intValue();
        // The incoming changed value is unboxed and ignored. The stored z, with bit 0 forced on,
        // goes through v0.d_2.R; for example, a z of 6 becomes 7.
        int changedDest = v0.d_2.R(this.z | 1);
        androidx.compose.material3.a_2.a(this.u, this.v, this.w, this.x, this.y, $composer, changedDest);

        return tc.p_2.a;
    }
}
