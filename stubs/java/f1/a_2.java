package f1;

import java.util.List;

/**
 * Renderer stand-in: an item content-type lambda: none.
 */
public final class a_2 implements gd.c_2 {
    public a_2(int kind, List items) {
    }

    @Override
    public Object invoke(Object index) {
        return null;
    }
}
