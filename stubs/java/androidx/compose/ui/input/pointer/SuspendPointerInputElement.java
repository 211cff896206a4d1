package androidx.compose.ui.input.pointer;

/**
 * Renderer stand-in: the pointerInput modifier element: block (a suspend PointerInputScope.() ->
 * Unit) runs in the composer's scope from the first tap on its node, and again when it changes.
 */
public final class SuspendPointerInputElement extends f2.t0_2 {
    public final Object[] keys;
    public final kotlin.jvm.functions.Function2 block;

    public SuspendPointerInputElement(Object key1, Object key2, Object[] keys, kotlin.jvm.functions.Function2 block, int mask) {
        super("pointerInput");
        this.keys = keys;
        this.block = block;
    }
}
