package app.result;

/**
 * Subclasses supply the cause; nothing here says whether it may be null.
 */
public abstract class FailureResult {

    /** Returns the failure cause. */
    public abstract Throwable getError();
}
