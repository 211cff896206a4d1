/*
 * Bound to the g_2 passed in; o saves the result in x, sets z's sign bit and calls that g_2's j
 * with itself.
 */
package ud;

public final class r_2 extends zc.c_2 {

    public final g_2 y;
    public g_2 w;
    public Object x;
    public int z;
    public r_2(g_2 emitter, xc.d_2 completion) {
        super(completion);
        this.y = emitter;
    }

    @Override
    public final Object o(Object result) {
        this.x = result;
        this.z |= Integer.MIN_VALUE;
        return this.y.j(null, this);
    }
}
