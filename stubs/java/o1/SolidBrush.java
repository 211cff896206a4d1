package o1;

/**
 * Renderer stand-in: SolidColor under another name.
 */
public final class SolidBrush extends o0_2 {
    public SolidBrush(long color) {
        super(color);
    }
}
