/*
 * Each call appends one PathNode, made of an SVG-style command letter and its coordinates, to
 * nodes and returns this for chaining; the constructor's capacity is ignored.
 */
package app.coroutine;

import java.util.ArrayList;

import u1.PathNode;

/**
 * Renderer stand-in: PathBuilder; each call adds its node to nodes.
 */
public class PathBuilder {
    public final ArrayList nodes = new ArrayList();

    public PathBuilder(int capacity) {
    }

    private PathBuilder add(char command, float... values) {
        nodes.add(new PathNode(command, values));
        return this;
    }

    public PathBuilder moveTo(float x, float y) {
        return add('M', x, y);
    }

    public PathBuilder lineTo(float x, float y) {
        return add('L', x, y);
    }

    public PathBuilder relativeLineTo(float dx, float dy) {
        return add('l', dx, dy);
    }

    public PathBuilder relativeHorizontalLineTo(float dx) {
        return add('h', dx);
    }

    public PathBuilder relativeVerticalLineTo(float dy) {
        return add('v', dy);
    }

    public PathBuilder curveTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        return add('C', x1, y1, x2, y2, x3, y3);
    }

    public PathBuilder relativeCurveTo(float dx1, float dy1, float dx2, float dy2, float dx3, float dy3) {
        return add('c', dx1, dy1, dx2, dy2, dx3, dy3);
    }

    public PathBuilder relativeQuadTo(float dx1, float dy1, float dx2, float dy2) {
        return add('q', dx1, dy1, dx2, dy2);
    }

    public PathBuilder close() {
        return add('Z');
    }
}
