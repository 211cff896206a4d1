/*
 * Tied to one p_2; o saves the result into w, sets x's sign bit (2 becomes -2147483646) and passes
 * itself to the owner's b.
 */
package ud;

public final class s_2 extends zc.c_2 {
    public j_2 A;
    public p_2 z;
    public Object w;
    public Throwable B;
    public int x;
    public long C;
    public final p_2 y;

    public s_2(p_2 owner, xc.d_2 completion) {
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
