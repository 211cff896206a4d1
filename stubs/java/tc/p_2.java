package tc;

/**
 * Stand-in for kotlin.Unit under a renamed name: a is Unit.INSTANCE.
 */
public final class p_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
}
