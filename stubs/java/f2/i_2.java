package f2;

/**
 * Renderer stand-in: ComposeUiNode.Companion: b the node factory; c, d, e, f the setters of the
 * modifier, the locals, the measure policy and the compound key hash.
 */
public final class i_2 {
    public static final n_2 b = new n_2();
    public static final h_2 c = new h_2("modifier");
    public static final h_2 d = new h_2("locals");
    public static final h_2 e = new h_2("measurePolicy");
    public static final h_2 f = new h_2("compositeKeyHash");
}
