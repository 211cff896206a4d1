package o1;

/**
 * Renderer stand-in: Color: b is Black; b(color, alpha) the colour with that alpha.
 */
public final class u_2 {
    public static final long b = graphics.ColorPalette.color(0xFF000000L);

    public static long b(long color, float alpha) {
        long argb = color >>> 32;
        long a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255f);
        return graphics.ColorPalette.color((a << 24) | (argb & 0xFFFFFFL));
    }
}
