package gd;

/**
 * Stand-in for kotlin.jvm.functions.Function0 under a renamed name (the method the code calls,
 * with invoke handing on to it).
 */
public interface a_2 extends tc.c_2, kotlin.jvm.functions.Function0 {
    Object a();

    default Object invoke() {
        return a();
    }
}
