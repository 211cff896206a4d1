/*
 * An i0_2 that also exposes a current value through getValue.
 */
package ud;

public interface t0_2 extends i0_2 {
    Object getValue();
}
