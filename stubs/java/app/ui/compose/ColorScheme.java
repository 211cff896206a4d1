package app.ui.compose;

/**
 * Renderer stand-in: LocalColorScheme under another name.
 */
public final class ColorScheme {
    public static final v0.c2 LocalColorScheme = s0.r_2.a;
}
