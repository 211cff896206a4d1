package gd;

/**
 * Stand-in for kotlin.jvm.functions.Function2 under a renamed name (the method the code calls,
 * with invoke handing on to it).
 */
public interface e_2 extends tc.c_2, kotlin.jvm.functions.Function2 {
    Object l(Object p1, Object p2);

    default Object invoke(Object p1, Object p2) {
        return l(p1, p2);
    }
}
