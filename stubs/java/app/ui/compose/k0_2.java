package app.ui.compose;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.layout.insets.ButtonScope;

/**
 * Renderer stand-in: the buttons. Each keeps its onClick and enabled flag on a "button" node (style
 * filled, outlined, text, icon or card) and composes its content inside it (an IconButton's
 * content takes no scope). c is IconButton: the
 * false that its callers pass third stands for the default, so it stays enabled.
 */
public final class k0_2 {
    public static void b(gd.a_2 onClick, h1.l modifier, boolean enabled, Object shape, Object colors,
            Function3 content, v0.o_2 composer, int changed, int mask) {
        button("filled", onClick, modifier, enabled, content, composer);
    }

    public static void c(gd.a_2 onClick, h1.l modifier, boolean defaultFlag, Object colors, Function2 content, v0.o_2 composer, int changed) {
        button("icon", onClick, modifier, true, null, composer);
        content.invoke(composer, 0);
        composer.endNode();
    }

    public static void OutlinedButton(gd.a_2 onClick, h1.l modifier, Function3 content, v0.o_2 composer, int changed) {
        button("outlined", onClick, modifier, true, content, composer);
    }

    public static void TextButton(gd.a_2 onClick, h1.l modifier, Function3 content, v0.o_2 composer, int changed) {
        button("text", onClick, modifier, true, content, composer);
    }

    public static void Card(gd.a_2 onClick, h1.l modifier, boolean enabled, Function3 content, v0.o_2 composer, int changed) {
        button("card", onClick, modifier, enabled, content, composer);
    }

    private static void button(String style, Function0 onClick, h1.l modifier, boolean enabled, Function3 content, v0.o_2 composer) {
        v0.Node node = composer.startNode(new v0.Node("button"));
        node.style = style;
        node.onClick = onClick;
        node.enabled = enabled;
        node.modifier = modifier;
        if (content != null) {
            content.invoke(ButtonScope.INSTANCE, composer, 0);
            composer.endNode();
        }
    }
}
