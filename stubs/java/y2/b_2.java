package y2;

/**
 * Renderer stand-in: Density; B turns pixels into dp.
 */
public final class b_2 {
    public final float density;

    public b_2(float density) {
        this.density = density;
    }

    public float B(float pixels) {
        return pixels / density;
    }
}
