/*
 * Tied to one v0_2; o stores the result, flags D and calls the owner's b with itself.
 */
package ud;

public final class u0_2 extends zc.c_2 {
    public j_2 x;
    public Object B;
    public w0_2 y;
    public v0_2 w;
    public rd.v0_2 z;
    public int D;
    public Object A;
    public final v0_2 C;

    public u0_2(v0_2 owner, xc.d_2 completion) {
        super(completion);
        this.C = owner;
    }

    @Override
    public final Object o(Object result) {
        this.B = result;
        this.D |= Integer.MIN_VALUE;
        this.C.b(null, this);
        // b's return value is dropped; o always returns COROUTINE_SUSPENDED.
        return yc.a_2.COROUTINE_SUSPENDED;
    }
}
