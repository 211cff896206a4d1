package c0;

/**
 * Renderer stand-in: NoPressGesture (the onPress that does nothing).
 */
public final class l1_2 {
    public static final Object a = new l1_2();
}
