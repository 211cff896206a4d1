package functional;

/**
 * Function of four arguments; combine4 returns an untyped result from all four.
 */
public interface QuaternaryFunction extends tc.c_2 {
    Object combine4(Object arg1, Object arg2, Object arg3, Object arg4);
}
