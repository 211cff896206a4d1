/*
 * Tied to one p_2; o stores the result in w, sets x's sign bit and passes itself to the owner's b.
 */
package ud;

public final class v_2 extends zc.c_2 {
    public Object w;
    public int x;
    public final p_2 y;
    public f6.k_2 z;
    public v_2(p_2 owner, xc.d_2 completion) {
        super(completion);
        this.y = owner;
    }

    @Override
    public final Object o(Object result) {
        this.w = result;
        this.x |= Integer.MIN_VALUE;
        return this.y.b(null, this);
    }
}
