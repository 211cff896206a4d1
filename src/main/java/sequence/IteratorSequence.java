/*
 * A sequence whose iterator depends on kind: 0 wraps itself in c0_2, 1 returns the stored iterator
 * itself so every call shares it, and any other kind asks the stored Iterable for a new iterator.
 */
package sequence;

import androidx.collection.c0_2;

import java.util.Iterator;

public final class IteratorSequence implements Sequence {
	public final int kind;
    public final Object source;

    public IteratorSequence(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }
    
    @Override
    public final Iterator iterator() {
        switch (kind) {
			case 0: {
		        return new c0_2(this);
		    }
			case 1: {
				return (Iterator)source;
			}
			default: {
				return ((Iterable) source).iterator();
			}
		}
    }
}
