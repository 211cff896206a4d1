/*
 * Tints surface-colored backgrounds according to elevation. The constructor reads the overlay
 * switch, the overlay, accent and surface colors and the screen density once, and
 * applyElevationOverlay uses those stored values to blend a given color.
 */
package app.theme2;

import android.content.Context;
import android.graphics.Color;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import app.graphics.ColorMath;
import app.resources.ResourceUtils;
import app.theme.ThemeUtils;

/** Builds elevation overlay colors from app theme resources. */
public final class ElevationOverlay {

    /**
     * 4.5f + 0.6f is about 5.1, which Math.round turns into 5; that is the alpha, out of 255,
     * given to the accent color.
     */
    public static final int ELEVATION_SCALE = (int) Math.round((double) (4.5f + 0.6f));

    public final boolean overlayEnabled;
    public final int overlayColor;
    public final int accentColor;
    public final int surfaceColor;
    public final float density;

    /** Creates the resolved overlay values for a context. */
    public ElevationOverlay(Context context) {
        overlayEnabled =
                ThemeUtils.resolveBoolean(
                        context.getTheme(),
                        R.attr.elevationOverlayEnabled,
                        false);
        overlayColor =
                ResourceUtils.resolveColor(
                        context,
                        R.attr.elevationOverlayColor,
                        0);
        accentColor =
                ResourceUtils.resolveColor(
                        context,
                        R.attr.elevationOverlayAccentColor,
                        0);
        surfaceColor =
                ResourceUtils.resolveColor(
                        context,
                        R.attr.colorSurface,
                        0);
        density = context.getResources().getDisplayMetrics().density;
    }

    /** Applies an elevation overlay to a color. */
    public int applyElevationOverlay(float elevation, int color) {
        // Only colors that equal the surface color once made fully opaque are tinted; any other
        // color, or any color while the overlay is off, comes back unchanged.
        if (!overlayEnabled || ColorMath.withAlpha(color, 255) != surfaceColor) {
            return color;
        }

        float overlayAlphaPercent = 0;
        // Elevation in pixels is converted to dp, and opacity = 4.5 * ln(1 + dp) + 2 percent,
        // capped at 100. For example, 8 px at density 2 is 4 dp, giving 4.5 * 1.609 + 2 ≈ 9.24, a
        // fraction of about 0.092. Zero or negative elevation or density leaves the fraction at 0.
        if (!(density <= 0) && !(elevation <= 0)) {
            float dp = elevation / density;
            float opacity = 4.5f * (float) Math.log1p(dp) + 2f;
            overlayAlphaPercent = Math.min(opacity / 100, 1f);
        }
        // The original alpha is saved because blending works on the opaque color, and the last
        // line puts that alpha back.
        int alpha = Color.alpha(color);
        color = ResourceUtils.blendColors(
                overlayAlphaPercent, ColorMath.withAlpha(color, 255), overlayColor);

        if (overlayAlphaPercent > 0 && accentColor != Color.TRANSPARENT) {
            color =
                    ColorMath.composite(
                            ColorMath
                                    .withAlpha(accentColor, ELEVATION_SCALE),
                            color);
        }
        return ColorMath.withAlpha(color, alpha);
    }
}
