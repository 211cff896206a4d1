package androidx.compose.material3;

/**
 * Renderer stand-in: Scaffold: a column of the top bar and the content (with no inner padding).
 */
public final class ScaffoldKt {
    public static void Scaffold(h1.l modifier, gd.e_2 topBar, gd.f_2 content, v0.o_2 composer, int changed) {
        f0.m_2.open(f0.m_2.COLUMN, modifier, composer);
        topBar.l(composer, 0);
        content.d(new f0.f0_2(0, 0, 0, 0), composer, 0);
        composer.p(true);
    }
}
