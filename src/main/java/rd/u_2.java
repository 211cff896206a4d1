/*
 * Abstract xc.a_2 subclass built with null, sharing one static s_2.
 */
package rd;

public abstract class u_2 extends xc.a_2 {
    public static final s_2 u = new s_2();

    protected u_2() {
        super(null);
    }
}
