package y2;

/**
 * Renderer stand-in: Constraints, packed as maxWidth (high int) and maxHeight (low int), in
 * pixels. h is the max width, g the max height.
 */
public final class a_2 {
    public static long pack(int maxWidth, int maxHeight) {
        return ((long) maxWidth << 32) | (maxHeight & 0xFFFFFFFFL);
    }

    public static int h(long constraints) {
        return (int) (constraints >> 32);
    }

    public static int g(long constraints) {
        return (int) constraints;
    }
}
