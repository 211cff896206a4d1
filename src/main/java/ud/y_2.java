package ud;

public abstract class y_2 {
    public static final int a;

    static {
        a = 0;
        // a stays 0, and the value returned by this call is discarded.
        wd.a_2.i("kotlinx.coroutines.flow.defaultConcurrency", 16, 1, Integer.MAX_VALUE);
    }
}
