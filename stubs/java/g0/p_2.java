package g0;

/**
 * Renderer stand-in: the content type of a single item: none.
 */
public final class p_2 implements gd.c_2 {
    public p_2(int value, int kind) {
    }

    @Override
    public Object invoke(Object index) {
        return null;
    }
}
