package v0;

import java.util.Map;

/**
 * Renderer stand-in: the CompositionLocalMap in effect at a point of the composition.
 */
public final class c1_2 {
    public final Map<c2, Object> values;

    c1_2(Map<c2, Object> values) {
        this.values = values;
    }
}
