package navigation;

/**
 * Navigation stand-in: navOptions { ... }.
 */
public final class NavOptionsFactory {
    public static NavOptionsBuilder navOptions(functional.UnaryFunction block) {
        NavOptionsBuilder builder = new NavOptionsBuilder();
        block.invoke(builder);
        // Returns builder, not NavOptions.
        return builder;
    }
}
