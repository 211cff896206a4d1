package navigation;

import java.util.ArrayList;
import java.util.List;

/**
 * Navigation stand-in: the graph: its start route and its destinations (route pattern, arguments,
 * content).
 */
public final class NavGraphBuilder {
    public final String startDestination;
    final List<String> routes = new ArrayList<>();
    final List<List> arguments = new ArrayList<>();
    final List<d1.b_2> contents = new ArrayList<>();

    public NavGraphBuilder(String startDestination) {
        this.startDestination = startDestination;
    }

    public void composable(String route, List namedArguments, d1.b_2 content) {
        routes.add(route);
        arguments.add(namedArguments);
        contents.add(content);
    }
}
