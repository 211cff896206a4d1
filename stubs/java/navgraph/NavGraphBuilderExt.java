package navgraph;

/**
 * Navigation stand-in: NavGraphBuilder.composable(route, arguments, content) with defaults.
 */
public final class NavGraphBuilderExt {
    public static void composable$default(navigation.NavGraphBuilder builder, String route, java.util.List arguments, d1.b_2 content, int mask) {
        builder.composable(route, arguments, content);
    }
}
