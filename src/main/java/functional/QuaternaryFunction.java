package functional;

/**
 * Function of four arguments; combine returns an untyped result from all four.
 */
public interface QuaternaryFunction extends tc.c_2, gd.g_2 {
    Object combine(Object arg1, Object arg2, Object arg3, Object arg4);

    default Object k(Object arg1, Object arg2, Object arg3, Object arg4) {
        return combine(arg1, arg2, arg3, arg4);
    }
}
