package v0;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Renderer stand-in: the one MutableState class. A read during composition records the restart
 * group that read it; a change invalidates those groups, and their composer recomposes them on
 * its next frame.
 */
public class StateHolder implements s0_2 {
    private volatile Object value;
    private final List<Node> readers = new ArrayList<>();

    public StateHolder(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        o_2 composer = o_2.CURRENT.get();
        if (composer != null) {
            Node scope = composer.currentScope();
            synchronized (readers) {
                if (scope != null && !readers.contains(scope)) {
                    readers.add(scope);
                }
            }
        }
        return value;
    }

    @Override
    public void setValue(Object newValue) {
        if (Objects.equals(value, newValue)) {
            return;
        }
        value = newValue;
        List<Node> toInvalidate;
        synchronized (readers) {
            toInvalidate = new ArrayList<>(readers);
            readers.clear();
        }
        for (Node scope : toInvalidate) {
            if (!scope.disposed) {
                scope.composer.invalidate(scope);
            }
        }
    }
}
