/*
 * o stores the result in x, sets y's sign bit and calls m0_2.f with itself as last argument, null
 * for the others.
 */
package ud;

public final class q_2 extends zc.c_2 {
    public hd.s_2 w;
    public Object x;
    public int y;

    public q_2(xc.d_2 completion) {
        super(completion);
    }

    @Override
    public final Object o(Object result) {
        this.x = result;
        this.y |= Integer.MIN_VALUE;
        return m0_2.f(null, null, this);
    }
}
