/*
 * Value-listener registration whose identity is the listener, the event source and the query, so
 * it can serve as a lookup key in a ListenerRegistry map of registration lists. removeListener
 * detaches this exact instance from that map only once, under the map's lock. It also clears the
 * instance from the default-query entry at the same path, then drops its reference to the
 * container.
 */
package database;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import api.ValueListener;
import core.ConflictPolicy;
import query.QuerySpec;

/**
 * Represents a registration for a value event.
 */
public final class ValueEventRegistration {
    /**
     * Set once the listener has been removed
     */
    public final AtomicBoolean removed = new AtomicBoolean(false);

    /**
     * When true, removeListener requires that this exact instance was found in its list; that
     * condition is passed to ConflictPolicy.ensure.
     */
    public boolean complete = false;

    /**
     * Source the listener is registered on
     */
    public final EventSource path;

    /**
     * Container holding this registration, cleared on removal
     */
    public ListenerContainer tree;

    /**
     * The event listener instance
     */
    public final ValueListener listener;

    /**
     * The query specification
     */
    public final QuerySpec query;

    public ValueEventRegistration(EventSource path, ValueListener listener, QuerySpec query) {
        this.path = path;
        this.listener = listener;
        this.query = query;
    }

    /**
     * Remove the attached listener
     */
    public final void removeListener() {
        // Only the first call detaches the registration
        if (this.removed.compareAndSet(false, true) && this.tree != null) {
            // The container must be a ListenerRegistry, or the cast below throws.
            ListenerContainer container = this.tree;

            ListenerRegistry registry = (ListenerRegistry) container;

            // Enter critical section
            synchronized (registry.registrations) {
                // Find the registration
                boolean isLast = false;
                // The lookup uses equals, so any registration with the same listener, source and
                // query reaches this list. Removal compares by identity, so only this object is
                // taken out, and an emptied list is removed from the map.
                List<ValueEventRegistration> registrations = registry.registrations.get(this);
                if (registrations != null) {
                    for (int i = 0; i < registrations.size(); i++) {
                        if (registrations.get(i) == this) {
                            registrations.remove(i);

                            isLast = true;
                            break;
                        }
                    }

                    if (registrations.isEmpty()) {
                        registry.registrations.remove(this);
                    }
                }

                ConflictPolicy.ensure(isLast || !this.complete);

                // Remove this registration from default listeners
                if (!query.isDefault()) {
                    // For a non-default query, a temporary registration with the default query at
                    // the same path serves only as a lookup key, to find a second list that may
                    // also hold this instance.
                    QuerySpec queryBasedRegistration = QuerySpec.defaultAt(this.query.path);

                    ValueEventRegistration defaultListener = new ValueEventRegistration(path, listener, queryBasedRegistration);
                    registrations = registry.registrations.get(defaultListener);

                    if (registrations != null) {
                        for (int i = 0; i < registrations.size(); i++) {
                            if (registrations.get(i) == this) {
                                registrations.remove(i);
                                break;
                            }
                        }

                        if (registrations.isEmpty()) {
                            registry.registrations.remove(defaultListener);
                        }
                    }
                }
            }

            // Do not hold on to the container anymore.
            this.tree = null;
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof ValueEventRegistration) {
            final ValueEventRegistration other = (ValueEventRegistration) o;
            return other.listener.equals(this.listener)
                    && other.path.equals(this.path)
                    && other.query.equals(this.query);
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // The mutable fields removed, complete and tree are left out, so the hash stays fixed
        // while the object is a map key. With listener, path and query hashes of 1, 2 and 3, the
        // result is (1*31+2)*31+3 = 1026.
        return ((this.listener.hashCode() * 31) + this.path.hashCode()) * 31
                + this.query.hashCode();
    }

    @Override
    public final String toString() {
        return "ValueEventRegistration";
    }
}
