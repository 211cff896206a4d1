/*
 * One-method interface whose s returns an xc.i_2.
 */
package rd;

public interface v_2 {
    xc.i_2 s();
}
