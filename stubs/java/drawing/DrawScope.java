package drawing;

/**
 * Renderer stand-in: DrawScope (q1.d_2 is the one that records).
 */
public abstract class DrawScope {
    public abstract drawcontext.DrawContext getDrawContext();

    public long getSize() {
        return getDrawContext().getSize();
    }
}
