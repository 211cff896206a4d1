/*
 * A sequence built two ways: kind 1 pairs an input CharSequence with an InputMatcher and iterates
 * with SequenceIterator, while kind 0 pairs a seed function with a step function and iterates with
 * c0_2.
 */
package sequence;

import androidx.collection.c0_2;

import matcher.InputMatcher;

import intrinsics.FunctionImpl;
import intrinsics.Intrinsics;

import functional.UnaryFunction;
import functional.ZeroArgFunction;

import java.util.Iterator;

import text.SequenceIterator;

public final class TransformingSequence implements Sequence {
    public final Object source;
    public final Object transform;
    public final int kind;
    
    public TransformingSequence(CharSequence input, InputMatcher matcher) {
    	kind = 1;
        // Only input is null-checked; the matcher is stored as given.
        Intrinsics.checkNotNullParameter(input, "input");
        source = input;
        transform = matcher;
    }
    public TransformingSequence(ZeroArgFunction seedFunction, UnaryFunction nextFunction) {
    	kind = 0;
        // The seed function must be a FunctionImpl, or this cast throws.
        source = (FunctionImpl)seedFunction;
        transform = nextFunction;
    }

    @Override
	public final Iterator iterator() {
        switch (kind) {
			case 0: {
		        return new c0_2(this);
		    }
			default: {
				return new SequenceIterator(this);
			}
		}
    }
}
