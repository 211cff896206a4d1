/*
 * Captures every argument of a d1_2.b call, thirteen values plus two int flags, and replays the
 * call with a composer whenever l is invoked. The second argument of l is unboxed and discarded,
 * so the replay depends only on what the constructor stored.
 */
package s0;

public final class c1_2 extends hd.i_2 implements gd.e_2 {

    public final String u;
    public final h1.l v;
    public final long w;
    public final long x;
    public final r2.l y;
    public final long z;
    public final x2.g_2 A;
    public final long B;
    public final int C;
    public final boolean D;
    public final int E;
    public final int F;
    public final n2.b0_2 G;
    public final int H;
    public final int I;

    public c1_2(String text, h1.l modifier, long color, long fontSize,
                r2.l fontWeight, long letterSpacing, x2.g_2 textDecoration,
                long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines,
                n2.b0_2 style, int changed, int changedFlags) {
        super(2);
        this.u = text;
        this.v = modifier;
        this.w = color;
        this.x = fontSize;
        this.y = fontWeight;
        this.z = letterSpacing;
        this.A = textDecoration;
        this.B = lineHeight;
        this.C = overflow;
        this.D = softWrap;
        this.E = maxLines;
        this.F = minLines;
        this.G = style;
        this.H = changed;
        this.I = changedFlags;
    }

    @Override
    public final Object l(Object composer, Object changed) {
        v0.o_2 $composer = (v0.o_2) composer;
        ((Number) changed).intValue();
        int changedDest = v0.d_2.R(this.H | 1);
        d1_2.b(this.u, this.v, this.w, this.x, this.y,
                this.z, this.A, this.B, this.C,
                this.D, this.E, this.F, this.G, $composer, changedDest, this.I);

        return tc.p_2.a;
    }
}
