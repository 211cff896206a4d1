/*
 * Bound to one f6.k_2; o records the result in x, marks y with the sign bit and calls j on that
 * f6.k_2, passing itself.
 */
package ud;

public final class z_2 extends zc.c_2 {
    public Object x;
    public Object A;
    public int y;
    public final f6.k_2 z;
    public f6.k_2 w;
    public z_2(f6.k_2 upstream, xc.d_2 completion) {
        super(completion);
        this.z = upstream;
    }

    @Override
    public final Object o(Object result) {
        this.x = result;
        this.y |= Integer.MIN_VALUE;
        return this.z.j(null, this);
    }
}
