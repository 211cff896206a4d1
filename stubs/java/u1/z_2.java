package u1;

/**
 * Renderer stand-in: PathFillType; a is NonZero.
 */
public final class z_2 {
    public static final int a = 0;
}
