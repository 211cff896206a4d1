package navigation;

import android.os.Bundle;

/**
 * Navigation stand-in: the type of a route argument; IntType puts it as an int.
 */
public final class NavType {
    public static final NavType IntType = new NavType();

    void put(Bundle bundle, String name, String value) {
        bundle.putInt(name, Integer.parseInt(value));
    }
}
