/*
 * Keeps only the spacing value and positions no children itself.
 */
package f0;

/**
 * Renderer stand-in: Arrangement.spacedBy(dp).
 */
public final class e_2 extends b_2 {
    public e_2(float spacing) {
        super(spacing);
    }
}
