/*
 * Passes every argument unchanged on to s0.d1_2.b.
 */
package app.ui.compose;

/**
 * Renderer stand-in: Text under another name (see s0.d1_2).
 */
public final class TextStyleCard {
    public static void Text(String text, h1.l modifier, long color, long fontSize, Object fontWeight,
            long letterSpacing, Object decoration, long lineHeight, int overflow, boolean softWrap,
            int maxLines, int minLines, Object style, v0.o_2 composer, int changed, int mask) {
        s0.d1_2.b(text, modifier, color, fontSize, fontWeight, letterSpacing, decoration, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, mask);
    }
}
