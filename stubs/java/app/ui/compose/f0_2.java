package app.ui.compose;

/**
 * Renderer stand-in: Icon. Keeps the vector's name (style) and the content description (text).
 */
public final class f0_2 {
    public static void a(u1.f_2 icon, String contentDescription, h1.l modifier, long tint, v0.o_2 composer, int changed, int mask) {
        v0.Node node = composer.emit(new v0.Node("icon"));
        node.style = icon.name;
        node.text = contentDescription;
        node.color = tint;
        node.modifier = modifier;
    }
}
