package h0;

/**
 * Renderer stand-in: a lazy-grid interval (a list interval with a span, which is not kept).
 */
public final class f_2 extends g0.f_2 {
    public f_2(gd.c_2 key, Object span, gd.c_2 type, gd.g_2 item) {
        super(key, type, item);
    }
}
