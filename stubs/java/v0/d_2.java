package v0;

/**
 * Renderer stand-in: ComposerKt helpers. R is updateChangedFlags (the stand-in never skips, so the
 * flags pass as they are); O is Updater.set, which sets a property of the node being built.
 */
public final class d_2 {
    public static int R(int flags) {
        return flags;
    }

    public static void O(Object setter, Object value, o_2 composer) {
        ((f2.h_2) setter).l(composer.currentNode(), value);
    }
}
