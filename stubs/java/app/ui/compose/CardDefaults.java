package app.ui.compose;

/**
 * Renderer stand-in: Icon under another name (see f0_2).
 */
public final class CardDefaults {
    public static void Icon(u1.ProviderHolder icon, String contentDescription, h1.l modifier, long tint, v0.o_2 composer, int changed, int mask) {
        f0_2.a(icon, contentDescription, modifier, tint, composer, changed, mask);
    }
}
