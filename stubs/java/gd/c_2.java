package gd;

/**
 * Stand-in for kotlin.jvm.functions.Function1 under a renamed name (the method the code calls,
 * with invoke handing on to it).
 */
public interface c_2 extends tc.c_2, kotlin.jvm.functions.Function1 {
    Object invoke(Object p1);
}
