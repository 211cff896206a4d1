package navigation;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Navigation stand-in: NavController with a real back stack of routes. The stack is a state: the
 * NavHost that reads it recomposes when it changes. popBackStack changes the stack without
 * telling; navigateToStart tells (the destination-changed dispatch).
 */
public class NavController implements java.io.Closeable {
    public final Context context;
    NavGraphBuilder graph;
    private List<NavBackStackEntry> entries = Collections.emptyList();
    public final v0.StateHolder backStack = new v0.StateHolder(entries);

    public NavController(Context context) {
        this.context = context;
    }

    public static void navigate$default(NavController navController, String route, NavOptionsBuilder options, int mask) {
        navController.navigate(route, options);
    }

    public void setGraph(NavGraphBuilder graph) {
        this.graph = graph;
        navigate(graph.startDestination, null);
    }

    public List<NavBackStackEntry> getEntries() {
        return entries;
    }

    public void navigate(String route, NavOptionsBuilder options) {
        NavBackStackEntry entry = match(route);
        List<NavBackStackEntry> stack = new ArrayList<>(entries);
        if (options != null && options.popUpToRoute != null) {
            popTo(stack, options.popUpToRoute, options.inclusive);
        }
        stack.add(entry);
        entries = stack;
        navigateToStart();
    }

    public boolean navigateUp() {
        if (entries.size() < 2) {
            return false;
        }
        List<NavBackStackEntry> stack = new ArrayList<>(entries);
        clear(stack.remove(stack.size() - 1));
        entries = stack;
        navigateToStart();
        return true;
    }

    /**
     * Unlike Navigation's popBackStack, this only replaces entries and never writes backStack, so
     * a NavHost that reads it does not recompose until a later navigate or navigateUp publishes
     * the stack; saveState is ignored, and each popped entry's ViewModelStore is cleared.
     */
    public boolean popBackStack(String route, boolean inclusive, boolean saveState) {
        List<NavBackStackEntry> stack = new ArrayList<>(entries);
        if (!popTo(stack, route, inclusive)) {
            return false;
        }
        entries = stack;
        return true;
    }

    public void navigateToStart() {
        backStack.setValue(entries);
    }

    @Override
    public void close() {
        for (NavBackStackEntry entry : entries) {
            clear(entry);
        }
    }

    private static boolean popTo(List<NavBackStackEntry> stack, String route, boolean inclusive) {
        int index = stack.size() - 1;
        while (index >= 0 && !stack.get(index).route.equals(route)) {
            index--;
        }
        if (index < 0) {
            return false;
        }
        int keep = inclusive ? index : index + 1;
        while (stack.size() > keep) {
            clear(stack.remove(stack.size() - 1));
        }
        return true;
    }

    private static void clear(NavBackStackEntry entry) {
        entry.getViewModelStore().clear();
    }

    /**
     * Unlike Navigation's route matching, this splits only on "/" and needs the same segment
     * count, so query arguments are not supported, and placeholder values are stored without URL
     * decoding.
     */
    private NavBackStackEntry match(String route) {
        String[] parts = route.split("/");
        for (int i = 0; i < graph.routes.size(); i++) {
            String[] pattern = graph.routes.get(i).split("/");
            if (pattern.length != parts.length) {
                continue;
            }
            Bundle arguments = new Bundle();
            boolean matches = true;
            for (int j = 0; j < parts.length && matches; j++) {
                if (pattern[j].startsWith("{") && pattern[j].endsWith("}")) {
                    put(arguments, graph.arguments.get(i), pattern[j].substring(1, pattern[j].length() - 1), parts[j]);
                } else {
                    matches = pattern[j].equals(parts[j]);
                }
            }
            if (matches) {
                return new NavBackStackEntry(graph.routes.get(i), arguments, graph.contents.get(i));
            }
        }
        throw new IllegalArgumentException("Navigation destination that matches route " + route + " cannot be found");
    }

    private static void put(Bundle arguments, List declared, String name, String value) {
        if (declared != null) {
            for (Object argument : declared) {
                if (((NamedNavArgument) argument).name.equals(name)) {
                    ((NamedNavArgument) argument).argument.type.put(arguments, name, value);
                    return;
                }
            }
        }
        arguments.putString(name, value);
    }
}
