package gd;

/**
 * Stand-in for kotlin.jvm.functions.Function4 under a renamed name (the method the code calls,
 * with invoke handing on to it).
 */
public interface g_2 extends tc.c_2, kotlin.jvm.functions.Function4 {
    Object k(Object p1, Object p2, Object p3, Object p4);

    default Object invoke(Object p1, Object p2, Object p3, Object p4) {
        return k(p1, p2, p3, p4);
    }
}
