package v0;

/**
 * Renderer stand-in: State (a value that composition reads and that recomposes its readers when it
 * changes).
 */
public interface b2_2 {
    Object getValue();
}
