package f0;

/**
 * Renderer stand-in: layout policies. e is the Box policy; COLUMN and ROW the others. open starts a
 * layout node as the inlined Box, Column and Row do (startNode, set policy and modifier); end it
 * with the composer's p(true). BoxWithConstraints gives its content the host's size.
 */
public final class m_2 {
    public static final d2.f0_2 COLUMN = new d2.f0_2("column");
    public static final d2.f0_2 ROW = new d2.f0_2("row");

    public static d2.f0_2 e(h1.a_2 alignment, boolean propagateMinConstraints) {
        return new d2.f0_2("box");
    }

    public static void BoxWithConstraints(h1.l modifier, gd.f_2 content, v0.o_2 composer) {
        open(e(h1.a_2.x, false), modifier, composer);
        content.d(new q_2(y2.a_2.pack(composer.width, composer.height)), composer, 0);
        composer.p(true);
    }

    public static void open(d2.f0_2 policy, h1.l modifier, v0.o_2 composer) {
        composer.U();
        composer.l(f2.i_2.b);
        v0.d_2.O(f2.i_2.e, policy, composer);
        v0.d_2.O(f2.i_2.c, modifier, composer);
    }
}
