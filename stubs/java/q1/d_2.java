package q1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Renderer stand-in: the DrawScope a Canvas draws into; it keeps each draw call (Op) in order.
 */
public final class d_2 extends drawing.DrawScope {
    /**
     * Draw calls are recorded here as Op objects rather than painted, unlike Compose's DrawScope.
     */
    public final List<Object> ops = new ArrayList<>();
    private final drawcontext.DrawContext context;

    public static final class Op {
        public final String name;
        public final long color;
        public final Object image;
        public final float[] values;

        Op(String name, long color, Object image, float[] values) {
            this.name = name;
            this.color = color;
            this.image = image;
            this.values = values;
        }

        @Override
        public String toString() {
            return name + Arrays.toString(values);
        }
    }

    public d_2(float width, float height) {
        context = new drawcontext.DrawContext(n1.c_2.pack(width, height), new graphics.Canvas(this));
    }

    @Override
    public drawcontext.DrawContext getDrawContext() {
        return context;
    }

    public void record(String name, long color, Object image, float... values) {
        ops.add(new Op(name, color, image, values));
    }
}
