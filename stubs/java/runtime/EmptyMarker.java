package runtime;

/**
 * Renderer stand-in: Composer.Empty under another name; the one instance is v0.l.a too.
 */
public final class EmptyMarker extends v0.n0_2 {
    public static final EmptyMarker INSTANCE = new EmptyMarker();
}
