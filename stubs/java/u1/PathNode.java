package u1;

/**
 * Renderer stand-in: a path node: its SVG command letter and its values.
 */
public class PathNode {
    public final char command;
    public final float[] values;

    public PathNode(char command, float... values) {
        this.command = command;
        this.values = values;
    }
}
