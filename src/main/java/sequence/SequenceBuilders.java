/*
 * Static helpers that build sequences from a seed and a step function, from an iterator, or from a
 * filtered source, and that consume them through firstOrNull and toList.
 */
package sequence;

import androidx.collection.c0_2;

import app.coroutine.ResumeDispatcher;
import app.ads.util.ViewAndAdUtils;

import functional.UnaryFunction;
import functional.ZeroArgFunction;

import intrinsics.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import collections.EmptyList;

public abstract class SequenceBuilders extends SequenceBase {
	public static Sequence generateSequence(Object seed, UnaryFunction nextFunction) {
	    // A null seed returns the empty sequence at once, without calling nextFunction.
	    if (seed == null) {
	        return EmptySequence.INSTANCE;
	    }
	    ZeroArgFunction seedFunction2 = new ResumeDispatcher(seed, 20);
	    return new TransformingSequence(seedFunction2, nextFunction);
	}
	
	public static IteratorSequence filter(Sequence sequence, UnaryFunction predicate) {
	    TransformSequence transformed = new TransformSequence(sequence, predicate, 1);
	    return new IteratorSequence(transformed, 0);
	}


	public static Sequence asSequence(Iterator iterator) {
	    Intrinsics.checkNotNullParameter(iterator, "<this>");
	    IteratorSequence iteratorSequence = new IteratorSequence(iterator, 1);
	    // Kind 1 hands back the given iterator itself, which can be consumed only once, so the
	    // result is wrapped in SingleUseSequence.
	    return new SingleUseSequence(iteratorSequence);
	}
	
	/**
	 * Reads at most one element, and returns null both for an empty sequence and for a null first
	 * element.
	 */
	public static Object firstOrNull(IteratorSequence sequence) {
	    c0_2 iterator = new c0_2(sequence);
	    if (!iterator.hasNext()) {
	        return null;
	    } else {
	        return iterator.next();
	    }
	}
	public static List toList(Sequence sequence) {
	    Iterator iterator = sequence.iterator();
	    if (!iterator.hasNext()) {
	        // An empty source returns the shared EmptyList and a single element returns
	        // listOf(next), so only two or more elements allocate an ArrayList.
	        return EmptyList.INSTANCE;
	    }
	    Object next = iterator.next();
	    if (!iterator.hasNext()) {
	        return ViewAndAdUtils.listOf(next);
	    }
	    ArrayList arrayList = new ArrayList();
	    arrayList.add(next);
	    while (iterator.hasNext()) {
	        arrayList.add(iterator.next());
	    }
	    return arrayList;
	}
}
