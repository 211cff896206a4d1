package hd;

/**
 * Stand-in for kotlin.jvm.internal.Intrinsics under a renamed name.
 */
public final class Intrinsics {
    public static void checkNotNullParameter(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }
}
