package u1;

/**
 * Renderer stand-in: PathNode.HorizontalTo.
 */
public final class k_2 extends PathNode {
    public k_2(float x) {
        super('H', x);
    }
}
