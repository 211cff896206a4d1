/*
 * An Iterable adapter over a TransformingSequence; each iterator call creates a new
 * SequenceIterator, so for-each loops can walk the sequence.
 */
package sequence;

import markers.IteratorMarker;

import java.util.Iterator;

import text.SequenceIterator;

public final class SequenceIterable implements Iterable, IteratorMarker {
    public final TransformingSequence sequence;

    public SequenceIterable(TransformingSequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public final Iterator iterator() {
        return new SequenceIterator(sequence);
    }
}
