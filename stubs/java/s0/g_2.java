package s0;

/**
 * Renderer stand-in: TopAppBar: a "topbar" node with the navigation icon, the title and the
 * actions in that order.
 */
public final class g_2 {
    public static void b(d1.b_2 title, h1.l modifier, d1.b_2 navigationIcon, gd.f_2 actions, float expandedHeight,
            Object windowInsets, Object colors, v0.o_2 composer, int changed) {
        v0.Node node = composer.startNode(new v0.Node("topbar"));
        node.modifier = modifier;
        if (navigationIcon != null) {
            navigationIcon.l(composer, 0);
        }
        title.l(composer, 0);
        if (actions != null) {
            actions.d(app.layout.insets.ButtonScope.INSTANCE, composer, 0);
        }
        composer.endNode();
    }
}
