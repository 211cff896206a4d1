/*
 * Serves two call shapes chosen by u. The seven-argument constructor sets u to 0, and l then
 * builds a modifier from the shape and elevation and calls g_2.c. The eight-argument constructor
 * sets u to 1, and l replays g_2.b. Fields A and B are typed Object because they hold different
 * things per mode: content and a text style in mode 0, a modifier and a callback in mode 1.
 */
package s0;

public final class b_2 extends hd.i_2 implements gd.e_2 {

    public final int u;
    public final d1.b_2 v;
    public final Object A;
    public final d1.b_2 w;
    public final Object B;
    public final float x;
    public final f0.r0_2 y;
    public final g1_2 z;

    public b_2(d1.b_2 icon, h1.l modifier, d1.b_2 secondaryIcon,
               gd.f_2 onSelect, float elevation, f0.r0_2 shape,
               g1_2 colors, int changed) {
        // The changed argument is not kept. Mode 1 later passes v0.d_2.R(391) whatever value was
        // given here.
        super(2);
        this.u = 1;
        this.v = icon;
        this.A = modifier;
        this.w = secondaryIcon;
        this.B = onSelect;
        this.x = elevation;
        this.y = shape;
        this.z = colors;
    }

    public b_2(f0.r0_2 shape, float elevation, g1_2 colors, d1.b_2 icon,
               n2.b0_2 textStyle, d1.b_2 secondaryIcon, d1.b_2 content) {
        super(2);
        this.u = 0;
        this.y = shape;
        this.x = elevation;
        this.z = colors;
        this.v = icon;
        this.B = textStyle;
        this.w = secondaryIcon;
        this.A = content;
    }

    @Override
    public final Object l(Object composer, Object changed) {
        switch (this.u) {
            case 0: {
                v0.o_2 $composer = (v0.o_2) composer;
                // The skip path needs bits 0 and 1 of changed to read exactly 2 and $composer.x()
                // to be true. Otherwise the body is built.
                if ((((Number) changed).intValue() & 3) == 2 && $composer.x()) {
                    $composer.L();
                } else {
                    e2.h_2 defaultShape = f0.v0_2.a;
                    // The shape in y is wrapped with 1 in f0.u0_2, then in h1.g_2, and goes
                    // through ce.b_2.s. c_2.d then applies 0 and the elevation x.
                    f0.u0_2 clipDrawable = new f0.u0_2(this.y, 1);

                    h1.l modifier = androidx.compose.foundation.layout.c_2.d(
                            ce.b_2.s(
                                    new h1.g_2(clipDrawable)),
                            0F, this.x, 1);

                    boolean rememberChanged = $composer.f(null);
                    Object remembered = $composer.G();
                    // The stored a_2 is reused. A new one is created and handed to a0 only when
                    // f(null) reports a change or the slot holds v0.l.a.
                    if (rememberChanged || remembered == v0.l.a) {
                        remembered = new a_2();
                        $composer.a0(remembered);
                    }
                    a_2 rememberedState = (a_2) remembered;

                    // g_2.c receives three fields of z, the two icons, the text style in B, the
                    // arrangements f0.h_2.e and f0.h_2.a, and the content held in A.
                    g_2.c(modifier, rememberedState, this.z.c, this.z.d, this.z.e,
                            this.v, (n2.b0_2) this.B, f0.h_2.e,
                            f0.h_2.a, this.w, (d1.b_2) this.A, $composer,
                            113246208, 3126);
                }

                return tc.p_2.a;
            }

            default: {
                v0.o_2 $composer = (v0.o_2) composer;
                ((Number) changed).intValue();
                int changedDest = v0.d_2.R(391);
                g_2.b(this.v, (h1.l) this.A,
                        this.w, (gd.f_2) this.B,
                        this.x, this.y, this.z, $composer, changedDest);

                return tc.p_2.a;
            }
        }
    }

}
