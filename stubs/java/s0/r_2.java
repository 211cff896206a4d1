package s0;

/**
 * Renderer stand-in: LocalColorScheme (the same local as app.ui.compose.ColorScheme's).
 */
public final class r_2 {
    public static final v0.c2 a = new v0.c2(composer -> new app.ui.compose.AppColors(
            graphics.ColorPalette.color(0xFF2E7D32L), graphics.ColorPalette.color(0xFFFFFFFFL),
            graphics.ColorPalette.color(0xFF1C1C1CL), graphics.ColorPalette.color(0xFF5F6368L)));
}
