package navigation;

import android.os.Bundle;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Navigation stand-in: an entry of the back stack: its route pattern, its arguments, its content,
 * and the ViewModelStore of what it shows (cleared when the entry is popped).
 */
public final class NavBackStackEntry implements ViewModelStoreOwner {
    private static int nextId;

    public final int id = ++nextId;
    public final String route;
    public final d1.b_2 content;
    private final Bundle arguments;
    private final ViewModelStore store = new ViewModelStore();

    NavBackStackEntry(String route, Bundle arguments, d1.b_2 content) {
        this.route = route;
        this.arguments = arguments;
        this.content = content;
    }

    public Bundle getArguments() {
        return arguments;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        return store;
    }
}
