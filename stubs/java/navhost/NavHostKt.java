package navhost;

import java.util.List;
import java.util.Map;

import navigation.NavBackStackEntry;
import navigation.NavController;
import navigation.NavGraphBuilder;

/**
 * Navigation stand-in: NavHost builds the graph once (its start route is pushed), then composes
 * the top entry of the back stack, in a group of its own, with the entry as the
 * LocalViewModelStoreOwner. It reads the back stack, so navigating recomposes it.
 */
public final class NavHostKt {
    public static void NavHost(NavController navController, String startDestination, h1.l modifier, Object contentAlignment,
            String route, Object enterTransition, Object exitTransition, functional.UnaryFunction builder, v0.o_2 composer, int changed) {
        if (navController.getEntries().isEmpty()) {
            NavGraphBuilder graph = new NavGraphBuilder(startDestination);
            builder.invoke(graph);
            navController.setGraph(graph);
        }
        List stack = (List) navController.backStack.getValue();
        NavBackStackEntry top = (NavBackStackEntry) stack.get(stack.size() - 1);
        composer.startMovableGroup(top.id);
        Map<v0.c2, Object> previous = composer.provide(androidx.lifecycle.viewmodel.compose.ViewModelKt.LocalViewModelStoreOwner, top);
        top.content.k(null, top, composer, 0);
        composer.restore(previous);
        composer.endMovableGroup();
    }
}
