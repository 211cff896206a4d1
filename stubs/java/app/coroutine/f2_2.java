package app.coroutine;

import java.util.ArrayList;

/**
 * Renderer stand-in: PathBuilder under another name: i moveTo, g lineTo, h relativeLineTo, f
 * relativeHorizontalLineTo, l relativeVerticalLineTo, b close; t is the node list.
 */
public final class f2_2 extends PathBuilder {
    public final ArrayList t = nodes;

    public f2_2(int capacity) {
        super(capacity);
    }

    public void i(float x, float y) {
        moveTo(x, y);
    }

    public void g(float x, float y) {
        lineTo(x, y);
    }

    public void h(float dx, float dy) {
        relativeLineTo(dx, dy);
    }

    public void f(float dx) {
        relativeHorizontalLineTo(dx);
    }

    public void l(float dy) {
        relativeVerticalLineTo(dy);
    }

    public void b() {
        close();
    }
}
