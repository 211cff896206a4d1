package colors;

import androidx.core.graphics.ColorUtils;

/** Stand-in for a renamed copy of AndroidX ColorUtils (OnboardingUtils' contrast maths): hands on to androidx.core.graphics.ColorUtils. */
public final class ColorMath {
    private ColorMath() {}

    public static double contrast(int foreground, int background) {
        return ColorUtils.calculateContrast(foreground, background);
    }

    public static double luminance(int color) {
        return ColorUtils.calculateLuminance(color);
    }

    public static void colorToHsl(float[] outHsl, int color) {
        ColorUtils.colorToHSL(color, outHsl);
    }

    public static int hslToColor(float[] hsl) {
        return ColorUtils.HSLToColor(hsl);
    }
}
