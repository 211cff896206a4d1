package ud;

public abstract class y_2 {
    public static final int a;

    static {
        // a takes the value returned by this call.
        a = wd.a_2.i("kotlinx.coroutines.flow.defaultConcurrency", 16, 1, Integer.MAX_VALUE);
    }
}
