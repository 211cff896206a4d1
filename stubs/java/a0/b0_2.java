package a0;

import androidx.compose.animation.core.Easing;

/**
 * Renderer stand-in: easings: b FastOutSlowIn, c LinearOutSlowIn, d FastOutLinearIn (as cubic
 * approximations).
 */
public final class b0_2 {
    public static final Easing b = f -> f * f * (3f - 2f * f);
    public static final Easing c = f -> 1f - (1f - f) * (1f - f);
    public static final Easing d = f -> f * f;
}
