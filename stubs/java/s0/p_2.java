package s0;

/**
 * Renderer stand-in: ColorScheme, with the colours the game reads (packed as Compose packs sRGB
 * colours: ARGB in the high 32 bits): g the accent, n the surface, o the text on it.
 */
public class p_2 {
    public final long g;
    public final long n;
    public final long o;

    public p_2(long g, long n, long o) {
        this.g = g;
        this.n = n;
        this.o = o;
    }
}
