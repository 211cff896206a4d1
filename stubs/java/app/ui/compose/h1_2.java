package app.ui.compose;

/**
 * Renderer stand-in: TopAppBarDefaults: a is the bar's height (dp); a(container, title, composer)
 * its colours.
 */
public final class h1_2 {
    public static final float a = 64f;

    public static long[] a(long containerColor, long titleColor, v0.o_2 composer) {
        return new long[]{containerColor, titleColor};
    }
}
