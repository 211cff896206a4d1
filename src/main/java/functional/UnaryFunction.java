/*
 * Single-argument function: invoke takes one untyped value and returns an untyped result.
 */
package functional;

public interface UnaryFunction extends tc.c_2, gd.c_2 {
    Object invoke(Object obj);
}
