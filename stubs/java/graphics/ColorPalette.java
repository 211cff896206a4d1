package graphics;

/**
 * Renderer stand-in: Color(argb) packed as Compose packs an sRGB colour (ARGB in the high 32 bits).
 */
public final class ColorPalette {
    public static long color(long argb) {
        return (argb & 0xFFFFFFFFL) << 32;
    }
}
