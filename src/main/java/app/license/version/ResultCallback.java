package app.license.version;

/**
 * Holds the object that a result is reported to; kind tells which role it plays (15: the opinion
 * bridge that a vote write reports to).
 */
public final class ResultCallback {
    public final Object target;
    public final int kind;

    public ResultCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
