package p8;

/**
 * Renderer stand-in: the PlayArrow icon (by name).
 */
public final class ResourceUtils {
    private static u1.ProviderHolder playArrow;

    public static u1.ProviderHolder getPainter() {
        if (playArrow == null) {
            playArrow = new u1.ProviderHolder("Filled.PlayArrow");
        }
        return playArrow;
    }
}
