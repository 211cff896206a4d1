package app.ui.compose;

/**
 * Renderer stand-in: the ColorScheme under another name, with labelColor (secondary text).
 */
public final class AppColors extends s0.p_2 {
    public final long labelColor;

    public AppColors(long accent, long surface, long onSurface, long labelColor) {
        super(accent, surface, onSurface);
        this.labelColor = labelColor;
    }
}
