package androidx.compose.foundation.layout;

/**
 * Renderer stand-in: size modifiers. b is fillMaxSize; f a square size; g a width and height (dp).
 */
public final class c_2 {
    public static final h1.l b = new f2.t0_2("fillMaxSize", 1f);

    public static h1.l f(h1.l modifier, float size) {
        return modifier.then(new f2.t0_2("size", size, size));
    }

    public static h1.l g(float width, float height) {
        return new f2.t0_2("size", width, height);
    }
}
