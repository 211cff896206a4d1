package g0;

/**
 * Renderer stand-in: the item content of LazyListScope.item: calls the content with the item
 * scope, leaving out the index.
 */
public final class g_2 implements gd.g_2 {
    private final d1.b_2 content;

    public g_2(d1.b_2 content, int kind) {
        this.content = content;
    }

    @Override
    public Object k(Object scope, Object index, Object composer, Object changed) {
        return content.d(scope, composer, changed);
    }
}
