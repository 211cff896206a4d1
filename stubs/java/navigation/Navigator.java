package navigation;

/**
 * Navigation stand-in: a Navigator (none are added; the graph's destinations are composables).
 */
public abstract class Navigator {
}
