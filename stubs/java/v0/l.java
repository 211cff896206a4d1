package v0;

/**
 * Renderer stand-in: Composer.Companion; a is Composer.Empty.
 */
public final class l {
    public static final n0_2 a = runtime.EmptyMarker.INSTANCE;
}
