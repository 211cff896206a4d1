package o1;

/**
 * Renderer stand-in: SolidColor (a path's fill).
 */
public class o0_2 {
    public final long color;

    public o0_2(long color) {
        this.color = color;
    }
}
