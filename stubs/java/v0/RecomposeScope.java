package v0;

/**
 * Renderer stand-in: what endRestartGroup returns; updateScope keeps the lambda that recomposes
 * the group (called with the composer and the changed flags).
 */
public final class RecomposeScope {
    private final Node scope;

    RecomposeScope(Node scope) {
        this.scope = scope;
    }

    public void updateScope(gd.e_2 block) {
        scope.restart = block;
    }
}
