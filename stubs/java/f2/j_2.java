package f2;

/**
 * Renderer stand-in: ComposeUiNode; h is its Companion.
 */
public final class j_2 {
    public static final i_2 h = new i_2();
}
