package app.time;

/** Boundary time values. */
public abstract class TimeConstants implements Comparable {

    public static final long FOREVER;
    /**
     * Equals Long.MIN_VALUE + 3, which is two above -FOREVER (MIN_VALUE + 1), not its exact
     * negation.
     */
    public static final long NEGATIVE_LIMIT;

    static {
        // Reading the field initializes TimeSettings first.
        int mode = TimeSettings.mode;
        FOREVER = Long.MAX_VALUE;
        NEGATIVE_LIMIT = -9223372036854775805L;
    }
}
