package d1;

/**
 * Renderer stand-in: ComposableLambdaImpl under another name (see b_2).
 */
public class ComposableLambda extends b_2 {
    public ComposableLambda(int key, Object block, boolean tracked) {
        super(key, block, tracked);
    }
}
