package geometry;

/**
 * Renderer stand-in: Offset's x and y under other names (see n1.c_2).
 */
public final class Offsets {
    public static float getX(long offset) {
        return n1.c_2.d(offset);
    }

    public static float getY(long offset) {
        return n1.c_2.e(offset);
    }
}
