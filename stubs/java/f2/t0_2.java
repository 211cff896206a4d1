package f2;

/**
 * Renderer stand-in: a Modifier of one element (size, padding, fillMaxSize ...), with its name and
 * values.
 */
public class t0_2 extends h1.l {
    public final String name;
    public final float[] values;

    public t0_2(String name, float... values) {
        this.name = name;
        this.values = values;
    }
}
