package drawtransform;

/**
 * Renderer stand-in: DrawTransform of a DrawContext.
 */
public final class DrawTransform {
    public final Object drawContext;

    public DrawTransform(Object drawContext) {
        this.drawContext = drawContext;
    }
}
