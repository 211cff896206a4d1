package n2;

/**
 * Renderer stand-in: a TextStyle (its font size in sp).
 */
public final class TimeRange {
    public final float fontSize;

    public TimeRange(float fontSize) {
        this.fontSize = fontSize;
    }
}
