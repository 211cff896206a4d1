package results;

/**
 * What lies ahead of a bug: the id of the first bug in its way (null when its way out is free), and
 * the free cells before it (or before the edge).
 */
public final class BlockingResult {
    public final String blockerId;
    public final Integer steps;

    public BlockingResult(String blockerId, Integer steps) {
        this.blockerId = blockerId;
        this.steps = steps;
    }
}
