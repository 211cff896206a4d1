package f2;

/**
 * Renderer stand-in: a node property setter (Updater.set's block), by the name of the property.
 */
public final class h_2 implements gd.e_2 {
    public final String name;

    public h_2(String name) {
        this.name = name;
    }

    /** Sets the property on node; a measure policy names the node's kind, a modifier is kept. */
    @Override
    public Object l(Object node, Object value) {
        v0.Node n = (v0.Node) node;
        if (value instanceof d2.f0_2) {
            n.kind = ((d2.f0_2) value).kind;
        } else if (value instanceof h1.l) {
            n.modifier = (h1.l) value;
        }
        return tc.p_2.a;
    }
}
