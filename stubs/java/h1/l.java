package h1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Renderer stand-in: Modifier, kept as the list of its elements (f2.t0_2) in order.
 */
public class l {
    public final List<Object> elements;

    protected l(List<Object> elements) {
        this.elements = elements;
    }

    /** A modifier of one element: this. */
    protected l() {
        this.elements = Collections.singletonList(this);
    }

    public final l then(l other) {
        if (other == null || other.elements.isEmpty()) {
            return this;
        }
        List<Object> all = new ArrayList<>(elements);
        all.addAll(other.elements);
        return new l(Collections.unmodifiableList(all));
    }

    /** The first element of the given class, or null. */
    public final <T> T find(Class<T> type) {
        for (Object element : elements) {
            if (type.isInstance(element)) {
                return type.cast(element);
            }
        }
        return null;
    }
}
