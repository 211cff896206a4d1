package f0;

/**
 * Renderer stand-in: Arrangement; a is Top (no spacing).
 */
public final class h_2 {
    public static final b_2 a = new b_2(0);
}
