/*
 * Holds the nine arguments of a g_2.a call (modifier, two icons, text style, callback, elevation,
 * shape and colors) together with its int, and replays that call with a composer from l.
 */
package s0;

public final class c_2 extends hd.i_2 implements gd.e_2 {

    public final h1.l u;
    public final d1.b_2 v;
    public final n2.b0_2 w;
    public final d1.b_2 x;
    public final gd.f_2 y;
    public final float z;
    public final f0.r0_2 A;
    public final g1_2 B;
    public final int C;

    public c_2(h1.l modifier, d1.b_2 leadingIcon, n2.b0_2 textStyle,
               d1.b_2 trailingIcon, gd.f_2 onClick, float elevation,
               f0.r0_2 shape, g1_2 colors, int changed) {
        super(2);
        this.u = modifier;
        this.v = leadingIcon;
        this.w = textStyle;
        this.x = trailingIcon;
        this.y = onClick;
        this.z = elevation;
        this.A = shape;
        this.B = colors;
        this.C = changed;
    }

    @Override
    public final Object l(Object composer, Object changed) {
        v0.o_2 $composer = (v0.o_2) composer;
        ((Number) changed).intValue();
        // Only the stored C, with bit 0 forced on, reaches v0.d_2.R. The changed value given to l
        // does not.
        int changedDest = v0.d_2.R(this.C | 1);
        g_2.a(this.u, this.v, this.w, this.x,
                this.y, this.z, this.A, this.B, $composer, changedDest);

        return tc.p_2.a;
    }
}
