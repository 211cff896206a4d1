package h0;

/**
 * Renderer stand-in: v is the default span (one cell).
 */
public final class g_2 {
    public static final Object v = 1;
}
