package androidx.core.app;

/**
 * Stand-in for R8's renamed copy of NotificationCompat.BigTextStyle: b is the expanded text.
 * p_2.a() hands it on to the real style.
 */
public class n_2 {
    public final int kind;
    public CharSequence b;

    public n_2(int kind) {
        this.kind = kind;
    }
}
