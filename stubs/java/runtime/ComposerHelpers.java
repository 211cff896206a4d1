package runtime;

/**
 * Renderer stand-in: updateChangedFlags under another name.
 */
public final class ComposerHelpers {
    public static int encodeKey(int flags) {
        return v0.d_2.R(flags);
    }
}
