/*
 * An iterator with two modes. Kind 0 maps each source element of a TransformSequence through its
 * function. Kind 1 walks views depth-first, returning each view before its subtree. It keeps a
 * stack of paused parent iterators in state.
 */
package sequence;

import android.view.ViewGroup;

import androidx.collection.m0_2;

import functional.UnaryFunction;

import markers.IteratorMarker;

import java.util.ArrayList;
import java.util.Iterator;

import collections.CollectionsHelper;
import collections.ListsHelper;

public final class ViewTreeIterator implements Iterator, IteratorMarker {
	public final int kind;
	public Iterator iterator;
	public final Object state;
	public ViewTreeIterator(m0_2 iterator) {
		kind = 1;
		this.iterator = iterator;
		state = new ArrayList();
	}

    public ViewTreeIterator(TransformSequence owner) {
    	kind = 0;
    	state = owner;
 
        this.iterator = owner.source.iterator();
    }
	@Override
	public final boolean hasNext() {
		switch (kind) {
			case 0: {
				return iterator.hasNext();
			}
			default: {
				return iterator.hasNext();
			}
		}
	}

	@Override
	public final Object next() {
		switch (kind) {
			case 0: {
				return ((UnaryFunction) ((TransformSequence)state).transform).invoke(iterator.next());
			}
			default: {
				Object v = iterator.next();
				ArrayList st = (ArrayList) state;
			    ViewGroup group = v instanceof ViewGroup ? (ViewGroup) v : null;
			    Iterator childIt = group != null ? new m0_2(group, 3) : null;
			
			    if (childIt != null && childIt.hasNext()) {
			        // A ViewGroup whose iterator has items pushes the current iterator and
			        // descends into it; empty groups are treated as leaves.
			        st.add(iterator);
			        iterator = childIt;
			    } else {
			        // Exhausted iterators are popped until one has items left or the stack is
			        // empty; after the last leaf this unwinds to the root iterator, so hasNext
			        // returns false.
			        while (!iterator.hasNext() && !st.isEmpty()) {
			            iterator = (Iterator) CollectionsHelper.last(st);
			            ListsHelper.removeLast(st);
			        }
			    }
				return v;
			}
		}
	}

	@Override
	public final void remove() {
		switch (kind) {
			case 0: {
				throw new UnsupportedOperationException("Operation is not supported for read-only collection");
			}
			default: {
				throw new UnsupportedOperationException("Operation is not supported for read-only collection");
			}
		}
	}
}
