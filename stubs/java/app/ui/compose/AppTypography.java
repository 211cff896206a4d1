package app.ui.compose;

/**
 * Renderer stand-in: Typography; timeRange is the text style the history header uses.
 */
public final class AppTypography {
    public final n2.TimeRange timeRange = new n2.TimeRange(14);
}
