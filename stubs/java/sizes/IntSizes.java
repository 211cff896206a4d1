package sizes;

/**
 * Renderer stand-in: IntSize (width high int, height low int).
 */
public final class IntSizes {
    public static long intSize(int width, int height) {
        return ((long) width << 32) | (height & 0xFFFFFFFFL);
    }
}
