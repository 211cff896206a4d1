package graphics;

/**
 * Renderer stand-in: the drawing canvas: save, restore, translate and rotate are kept as draw calls
 * of the scope that owns it.
 */
public final class Canvas {
    private final q1.d_2 scope;

    public Canvas(q1.d_2 scope) {
        this.scope = scope;
    }

    public void save() {
        scope.record("save", 0L, null);
    }

    public void restore() {
        scope.record("restore", 0L, null);
    }

    public void translate(float dx, float dy) {
        scope.record("translate", 0L, null, dx, dy);
    }

    public void rotate(float degrees) {
        scope.record("rotate", 0L, null, degrees);
    }
}
