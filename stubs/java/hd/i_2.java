package hd;

/**
 * Stand-in for kotlin.jvm.internal.Lambda under a renamed name.
 */
public abstract class i_2 extends kotlin.jvm.internal.Lambda {
    public i_2(int arity) {
        super(arity);
    }
}
