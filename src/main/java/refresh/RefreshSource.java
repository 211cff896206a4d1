package refresh;

/**
 * Why an artwork search failed (the network error, or the answer that did not parse).
 */
public class RefreshSource extends Exception {
    public RefreshSource(Throwable cause) {
        super(cause);
    }
}
