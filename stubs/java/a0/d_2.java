package a0;

/**
 * Renderer stand-in: Animatable as the draw code reads it: d is its current value.
 */
public abstract class d_2 {
    public abstract Object d();
}
