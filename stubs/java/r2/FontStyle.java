package r2;

/**
 * Renderer stand-in: FontWeight; EMPHASIS is bold.
 */
public final class FontStyle {
    public static final FontStyle EMPHASIS = new FontStyle(700);

    public final int weight;

    public FontStyle(int weight) {
        this.weight = weight;
    }
}
