package app.coordinator;

import java.util.Set;

/** Source of the current state. */
public interface StateSource {

    /** Checks whether the source is ready. */
    boolean isReady();

    /** Checks whether the source is enabled. */
    boolean isEnabled();

    /** Returns the number of available items. */
    int getCount();

    /** Returns the current item set. */
    Set getItems();
}
