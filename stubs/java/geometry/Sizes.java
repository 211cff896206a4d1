package geometry;

/**
 * Renderer stand-in: Size (packed as Offset is): width and height.
 */
public final class Sizes {
    public static float getWidth(long size) {
        return n1.c_2.d(size);
    }

    public static float getHeight(long size) {
        return n1.c_2.e(size);
    }
}
