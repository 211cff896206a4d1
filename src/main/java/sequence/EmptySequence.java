/*
 * A shared singleton sequence whose iterator is always the same empty-iterator instance;
 * generateSequence returns it for a null seed.
 */
package sequence;

import java.util.Iterator;

import collections.EmptyIterators;

public final class EmptySequence implements Sequence {
    public static final EmptySequence INSTANCE = new EmptySequence();

    @Override
    public final Iterator iterator() {
        return EmptyIterators.INSTANCE;
    }
}
