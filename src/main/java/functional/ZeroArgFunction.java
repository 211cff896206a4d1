package functional;

/**
 * Function of no arguments; get2 produces a value on each call.
 */
public interface ZeroArgFunction extends tc.c_2 {
    Object get2();
}
