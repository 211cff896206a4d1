package common;

/**
 * Small helpers of the puzzle: a level's game route, and DrawScope.drawImage with its defaults.
 */
public final class PrefsEditor {
    /** The route of a level's game, for example "game/7". */
    public static String formatRoute(Integer levelId, String prefix) {
        return prefix + levelId;
    }

    /** Draws image at dstOffset, scaled to dstSize (both packed ints, x/width high). */
    public static void drawImage(drawing.DrawScope drawScope, graphics.BitmapPainter image, long srcOffset, long dstOffset, long dstSize, float alpha, Object style, int mask) {
        ((q1.d_2) drawScope).record("image", 0L, image, (int) (dstOffset >> 32), (int) dstOffset, (int) (dstSize >> 32), (int) dstSize);
    }
}
