package ra;

/**
 * Renderer stand-in: icon caches: a_3 the ArrowForward icon (built by its caller), E the Refresh
 * icon (by name).
 */
public final class b_2 {
    public static u1.f_2 a_3;
    private static u1.f_2 refresh;

    public static u1.f_2 E() {
        if (refresh == null) {
            refresh = new u1.f_2("Filled.Refresh");
        }
        return refresh;
    }
}
