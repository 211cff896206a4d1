package wa;

/**
 * Renderer stand-in: TextUnit; sp packs a size in sp (as a float's bits).
 */
public final class TextUnits {
    public static long sp(int value) {
        return Float.floatToRawIntBits(value);
    }
}
