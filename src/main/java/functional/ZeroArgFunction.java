package functional;

/**
 * Function of no arguments; get produces a value on each call.
 */
public interface ZeroArgFunction extends tc.c_2, gd.a_2 {
    Object get();

    default Object a() {
        return get();
    }
}
