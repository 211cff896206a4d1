package h1;

/**
 * Renderer stand-in: Alignment; x is Center.
 */
public final class a_2 {
    public static final a_2 x = new a_2("center");

    public final String name;

    public a_2(String name) {
        this.name = name;
    }
}
