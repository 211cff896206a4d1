package functional;

/**
 * Function of two arguments; combine returns an untyped result from both.
 */
public interface BinaryFunction extends tc.c_2 {
    Object combine(Object obj, Object obj2);
}
