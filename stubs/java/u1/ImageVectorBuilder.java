package u1;

import java.util.List;

/**
 * Renderer stand-in: ImageVector.Builder under another name (see d_2).
 */
public final class ImageVectorBuilder extends d_2 {
    public ImageVectorBuilder(String name, boolean autoMirror) {
        super(name, autoMirror);
    }

    /**
     * Fill is dropped; Compose's addPath keeps it.
     */
    public static void addPath(ImageVectorBuilder builder, List nodes, Object fill) {
        a(builder, nodes, fill);
    }

    public ProviderHolder build() {
        return b();
    }
}
