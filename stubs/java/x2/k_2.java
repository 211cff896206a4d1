package x2;

/**
 * Renderer stand-in: sets the compound key hash on the node being built.
 */
public final class k_2 {
    public static void l(int hash, v0.o_2 composer, int value, f2.h_2 setter) {
        v0.d_2.O(setter, value, composer);
    }
}
