package o1;

/**
 * Renderer stand-in: Color.Black under another name.
 */
public final class ColorUtils {
    public static final long BLACK = u_2.b;
}
