package app.coroutines;

import state.LocalValue;

/**
 * Holds a LocalValue whose default supplier returns null.
 */
public abstract class Defaults {
    /**
     * Its supplier is the shared NullSupplier, so the default value it produces is null.
     */
    public static final LocalValue emptyState = new LocalValue(NullSupplier.EMPTY);
}
