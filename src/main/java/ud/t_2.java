/*
 * Tied to one u_2; o stores the result in y, sets A's sign bit and passes itself to that owner's
 * j.
 */
package ud;

public final class t_2 extends zc.c_2 {
    public Object y;
    public int A;
    public final u_2 z;
    public u_2 w;
    public Object x;

    public t_2(u_2 owner, xc.d_2 completion) {
        super(completion);
        this.z = owner;
    }

    @Override
    public final Object o(Object result) {
        this.y = result;
        this.A |= Integer.MIN_VALUE;
        return this.z.j(null, this);
    }
}
