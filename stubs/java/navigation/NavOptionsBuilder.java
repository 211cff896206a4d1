package navigation;

/**
 * Navigation stand-in: navigation options: pop the back stack up to popUpToRoute (inclusive or
 * not) before the new entry is pushed.
 */
public final class NavOptionsBuilder {
    public String popUpToRoute;
    public int popUpToId = -1;
    public boolean inclusive;
}
