package ud;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * Stand-in for kotlinx.coroutines.flow.FlowCollector under a renamed name: emit hands on to j.
 */
public interface j_2 extends kotlinx.coroutines.flow.FlowCollector<Object> {
    Object j(Object value, xc.d_2 continuation);

    /**
     * Emit is abstract in kotlinx; here it wraps the continuation for j.
     */
    default Object emit(Object value, Continuation continuation) {
        return j(value, new xc.d_2() {
            @Override
            public CoroutineContext getContext() {
                return continuation.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                continuation.resumeWith(result);
            }
        });
    }
}
