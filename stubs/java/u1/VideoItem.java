/*
 * Points kept only as unnamed values after 'Q'.
 */
package u1;

/**
 * Renderer stand-in: PathNode.QuadTo.
 */
public final class VideoItem extends PathNode {
    public VideoItem(float x1, float y1, float x2, float y2) {
        super('Q', x1, y1, x2, y2);
    }
}
