/*
 * Holds the one composable lambda that wraps AppRoot as root content.
 */
package app.main;

import composable.ComposableLambdaImpl;

public abstract class ComposableSingletons {
    public static final ComposableLambdaImpl appRootContent = new ComposableLambdaImpl(-669787334, AppRoot.INSTANCE, false);
}
