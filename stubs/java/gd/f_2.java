package gd;

/**
 * Stand-in for kotlin.jvm.functions.Function3 under a renamed name (the method the code calls,
 * with invoke handing on to it).
 */
public interface f_2 extends tc.c_2, kotlin.jvm.functions.Function3 {
    Object d(Object p1, Object p2, Object p3);

    default Object invoke(Object p1, Object p2, Object p3) {
        return d(p1, p2, p3);
    }
}
