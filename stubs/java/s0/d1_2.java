package s0;

/**
 * Renderer stand-in: Text. Keeps the text, its colour and modifier; the style arguments are not
 * kept. Also called as app.ui.compose.d1_2.b and TextStyleCard.Text.
 */
public final class d1_2 {
    public static void b(String text, h1.l modifier, long color, long fontSize, Object fontWeight,
            long letterSpacing, Object decoration, long lineHeight, int overflow, boolean softWrap,
            int maxLines, int minLines, Object style, v0.o_2 composer, int changed, int mask) {
        v0.Node node = composer.emit(new v0.Node("text"));
        node.text = text;
        node.color = color;
        node.modifier = modifier;
    }
}
