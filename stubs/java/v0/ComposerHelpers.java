package v0;

/**
 * Renderer stand-in: updateChangedFlags under another name.
 */
public final class ComposerHelpers {
    public static int updateChangedFlags(int flags) {
        return d_2.R(flags);
    }
}
