package flow.internal;

/**
 * Stand-in for MutableStateFlow(value), handing on to kotlinx.coroutines.
 */
public final class m0_2 {
    public static v0_2 b(Object value) {
        return new v0_2(kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(value));
    }
}
