package d2;

/**
 * Renderer stand-in: a MeasurePolicy; the stand-in does not measure, the name is the node's kind.
 */
public final class f0_2 {
    public final String kind;

    public f0_2(String kind) {
        this.kind = kind;
    }
}
