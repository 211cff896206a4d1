package u1;

/**
 * Renderer stand-in: PathFillType under another name; defaultFillType is NonZero.
 */
public final class MenuItemClickListener {
    public static final int defaultFillType = z_2.a;
}
