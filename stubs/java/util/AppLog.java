package util;

import androidx.core.graphics.ColorUtils;

/** Stand-in for a renamed copy of AndroidX ColorUtils (the onboarding screen's colour maths): hands on to androidx.core.graphics.ColorUtils. */
public final class AppLog {
    private AppLog() {}

    public static double contrast(int foreground, int background) {
        return ColorUtils.calculateContrast(foreground, background);
    }

    public static void colorToHsl(float[] outHsl, int color) {
        ColorUtils.colorToHSL(color, outHsl);
    }

    public static int hslToColor(float[] hsl) {
        return ColorUtils.HSLToColor(hsl);
    }

    public static int blend(float ratio, int color1, int color2) {
        return ColorUtils.blendARGB(color1, color2, ratio);
    }
}
