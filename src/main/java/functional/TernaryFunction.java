/*
 * Three-argument function; the default d simply forwards its arguments to combine3.
 */
package functional;

public interface TernaryFunction extends tc.c_2, gd.f_2 {
    Object combine3(Object arg1, Object arg2, Object arg3);

    default Object d(Object arg1, Object arg2, Object arg3) {
        return combine3(arg1, arg2, arg3);
    }
}
