package h0;

/**
 * Renderer stand-in: LazyGridItemScope.
 */
public final class j_2 {
}
