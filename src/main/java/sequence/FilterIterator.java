/*
 * A lazy iterator that yields only the source elements for which the owner's function returns
 * true. State -1 means nothing is looked ahead yet, 1 means nextValue holds a match, and 0 means
 * the source is exhausted.
 */
package sequence;

import functional.UnaryFunction;

import markers.IteratorMarker;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FilterIterator implements Iterator, IteratorMarker {
    public final Iterator iterator;
    public Object nextValue;
    public int state;
    public final TransformSequence owner;

    public FilterIterator(TransformSequence owner) {
        this.owner = owner;
        this.iterator = owner.source.iterator();
        this.state = -1;
    }

    public final void advance() {
        Iterator it = iterator;
        while (it.hasNext()) {
            Object value = it.next();
            // The function must return a Boolean; each element is tested once, and elements that
            // fail the test are consumed.
            if (((Boolean) ((UnaryFunction)owner.transform).invoke(value)).booleanValue()) {
                state = 1;
                nextValue = value;
                return;
            }
        }
        state = 0;
    }

    @Override
	public final boolean hasNext() {
        if (state == -1) {
            advance();
        }
        return state == 1;
    }

    @Override
	public final Object next() {
        if (state == -1) {
            advance();
        }
        if (state == 0) {
            throw new NoSuchElementException();
        }
        Object result = nextValue;
        // Resetting to -1 makes the next call search again; e.g. source [1,2,3] with an odd test
        // gives 1, then 3, then throws.
        nextValue = null;
        state = -1;
        return result;
    }
    @Override
	public final void remove() {
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}
}
