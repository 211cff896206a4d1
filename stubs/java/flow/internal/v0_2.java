package flow.internal;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Stand-in for a MutableStateFlow as the view model writes it: k is compareAndSet; flow is the
 * real MutableStateFlow.
 */
public final class v0_2 {
    public final MutableStateFlow flow;

    v0_2(MutableStateFlow flow) {
        this.flow = flow;
    }

    public Object getValue() {
        return flow.getValue();
    }

    public boolean k(Object expect, Object update) {
        return flow.compareAndSet(expect, update);
    }
}
