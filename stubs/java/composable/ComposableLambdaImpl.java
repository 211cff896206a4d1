package composable;

/**
 * Renderer stand-in: ComposableLambdaImpl under another name (see d1.b_2).
 */
public class ComposableLambdaImpl extends d1.b_2 {
    public ComposableLambdaImpl(int key, Object block, boolean tracked) {
        super(key, block, tracked);
    }
}
