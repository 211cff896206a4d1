package androidx.compose.material3;

/**
 * Renderer stand-in: Switch. Keeps checked, enabled and onCheckedChange on a "switch" node.
 */
public final class a_2 {
    public static void a(boolean checked, kotlin.jvm.functions.Function1 onCheckedChange, h1.l modifier, boolean enabled, Object colors, v0.o_2 composer, int changed) {
        v0.Node node = composer.emit(new v0.Node("switch"));
        node.checked = checked;
        node.onChange = onCheckedChange;
        node.enabled = enabled;
        node.modifier = modifier;
    }
}
