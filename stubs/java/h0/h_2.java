package h0;

/**
 * Renderer stand-in: LazyGridScope; c is its interval list.
 */
public final class h_2 {
    public final ac.b_2 c = new ac.b_2();
}
