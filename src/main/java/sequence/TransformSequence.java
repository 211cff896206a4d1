/*
 * A sequence that pairs a source sequence with a function; kind 0 iterates through FilterIterator,
 * and any other kind through ViewTreeIterator, which applies the function to each source element.
 */
package sequence;

import functional.UnaryFunction;

import intrinsics.FunctionImpl;

import java.util.Iterator;

public final class TransformSequence implements Sequence {
    public final Sequence source;
    public final int kind;
    public final FunctionImpl transform;

    /**
     * The function is cast to FunctionImpl, so a function of any other class throws
     * ClassCastException here.
     */
    public TransformSequence(Sequence source, UnaryFunction transform, int kind) {
    	this.kind = kind;
    	switch (kind) {
			case 1: {
			    this.source = source;
			    this.transform = (FunctionImpl)transform;
			    break;
			}
			default: {
		    	this.source = source;
		        this.transform = (FunctionImpl)transform;
		        break;
			}
		}
    }

    @Override
	public final Iterator iterator() {
        switch (kind) {
			case 0: {
		        return new FilterIterator(this);
		    }
			default: {
				return new ViewTreeIterator(this);
			}
		}
    }
}
