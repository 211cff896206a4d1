package g0;

/**
 * Renderer stand-in: LazyListScope; b is its interval list.
 */
public final class h_2 {
    public final ac.b_2 b = new ac.b_2();
}
