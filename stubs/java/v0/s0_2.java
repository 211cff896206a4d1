package v0;

/**
 * Renderer stand-in: MutableState.
 */
public interface s0_2 extends b2_2 {
    void setValue(Object value);
}
