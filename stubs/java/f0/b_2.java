package f0;

/**
 * Renderer stand-in: an Arrangement (spacing between children, in dp).
 */
public class b_2 {
    public final float spacing;

    public b_2(float spacing) {
        this.spacing = spacing;
    }
}
