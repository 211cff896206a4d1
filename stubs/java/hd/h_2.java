package hd;

/**
 * Stand-in for kotlin.jvm.internal.Intrinsics under a renamed name.
 */
public final class h_2 {
    public static boolean a(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static void f(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }
}
