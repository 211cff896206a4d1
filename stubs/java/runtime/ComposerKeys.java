package runtime;

/**
 * Renderer stand-in: Composer.Companion under another name; EMPTY is Composer.Empty.
 */
public final class ComposerKeys {
    public static final EmptyMarker EMPTY = EmptyMarker.INSTANCE;
}
