package unit;

/**
 * Renderer stand-in: IntOffset (x high int, y low int).
 */
public final class IntOffsets {
    public static long intOffset(int x, int y) {
        return ((long) x << 32) | (y & 0xFFFFFFFFL);
    }
}
