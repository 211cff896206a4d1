package v0;

import java.util.ArrayList;
import java.util.List;

/**
 * Renderer stand-in: one thing the composition emitted. kind is "text", "icon", "button",
 * "canvas", "switch", "column", "row", "box", "list", "item", "topbar" or "scope" (a restart
 * group: transparent, it only holds what its composable emitted). Buttons keep their onClick,
 * canvases their draw calls (q1.d_2.Op) and their tap handler.
 */
public final class Node {
    public String kind;
    public final List<Node> children = new ArrayList<>();
    public Node parent;
    public String text;
    public String style;
    public kotlin.jvm.functions.Function0 onClick;
    public kotlin.jvm.functions.Function1 onChange;
    public boolean enabled = true;
    public boolean checked;
    public long color;
    public h1.l modifier;
    public List<Object> draws;
    public Object pointer;
    // restart groups only
    o_2 composer;
    String path;
    Object restart;
    java.util.Map<c2, Object> locals;
    boolean disposed;

    public Node(String kind) {
        this.kind = kind;
    }

    /** Every text in this subtree, in order (texts and icon descriptions). */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (Node n : all()) {
            if (n.text != null) {
                out.add(n.text);
            }
        }
        return out;
    }

    /** This node and its subtree, depth first. */
    public List<Node> all() {
        List<Node> out = new ArrayList<>();
        out.add(this);
        for (Node child : children) {
            out.addAll(child.all());
        }
        return out;
    }

    /** The first node of the given kind whose subtree shows the text, or null. */
    public Node find(String kind, String text) {
        for (Node n : all()) {
            if (n.kind.equals(kind) && (text == null || n.texts().contains(text))) {
                return n;
            }
        }
        return null;
    }

    /** Runs the button's action, as a click does. */
    public void click() {
        if (enabled && onClick != null) {
            onClick.invoke();
        } else if (enabled && onChange != null) {
            onChange.invoke(!checked);
        }
    }

    /** Taps a canvas at (x, y) in its own pixels: the pointer-input block gets the tap. */
    public void tap(float x, float y) {
        ((z1.v_2) pointer).tap(x, y);
    }
}
