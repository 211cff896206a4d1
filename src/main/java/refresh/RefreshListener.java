package refresh;

/**
 * Told when the artwork search failed, so that the player shows what it has.
 */
public interface RefreshListener {
    void onRefreshRequested(RefreshSource source);
}
