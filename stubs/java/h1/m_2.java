package h1;

/**
 * Renderer stand-in: materializeModifier (the modifier as it is).
 */
public final class m_2 {
    public static l b(l modifier, v0.o_2 composer) {
        return modifier;
    }
}
