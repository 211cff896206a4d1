/*
 * Two-argument function whose default l forwards both arguments to combine.
 */
package functional;

public interface BinaryFunction extends tc.c_2, gd.e_2 {
    Object combine(Object obj, Object obj2);

    default Object l(Object obj, Object obj2) {
        return combine(obj, obj2);
    }
}
