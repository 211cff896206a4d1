package base;

/**
 * Stand-in for kotlin.Unit under a renamed name (its one instance).
 */
public final class UnitResult {
    public static final UnitResult INSTANCE = new UnitResult();

    private UnitResult() {
    }
}
