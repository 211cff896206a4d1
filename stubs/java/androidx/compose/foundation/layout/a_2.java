package androidx.compose.foundation.layout;

/**
 * Renderer stand-in: padding modifiers. b pads by PaddingValues; e pads start, end and bottom
 * (mask bits 1, 4 and 8 mark the values left at their default, 0).
 */
public final class a_2 {
    public static h1.l b(h1.l modifier, f0.f0_2 padding) {
        return modifier.then(new f2.t0_2("padding", padding.start, padding.top, padding.end, padding.bottom));
    }

    public static h1.l e(h1.l modifier, float start, float end, float bottom, int mask) {
        return modifier.then(new f2.t0_2("padding", (mask & 1) != 0 ? 0 : start, 0, (mask & 4) != 0 ? 0 : end, (mask & 8) != 0 ? 0 : bottom));
    }
}
