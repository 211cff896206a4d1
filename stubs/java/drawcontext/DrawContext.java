package drawcontext;

/**
 * Renderer stand-in: DrawContext: the size, the canvas, and the transform (which leads back here).
 */
public final class DrawContext {
    private long size;
    private final graphics.Canvas canvas;
    public final Object transform = new drawtransform.DrawTransform(this);

    public DrawContext(long size, graphics.Canvas canvas) {
        this.size = size;
        this.canvas = canvas;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public graphics.Canvas getCanvas() {
        return canvas;
    }
}
