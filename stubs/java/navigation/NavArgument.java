package navigation;

/**
 * Navigation stand-in: a route argument's type.
 */
public final class NavArgument {
    public final NavType type;

    public NavArgument(NavType type) {
        this.type = type;
    }
}
