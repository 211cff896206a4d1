package b6;

/**
 * Renderer stand-in: Canvas: a "canvas" node sized by its size modifier (dp, times the density),
 * whose onDraw runs at once into a recording scope; a pointer-input modifier makes it tappable.
 */
public final class v_2 {
    public static void a(h1.l modifier, gd.c_2 onDraw, v0.o_2 composer, int changed) {
        v0.Node node = composer.emit(new v0.Node("canvas"));
        node.modifier = modifier;
        float density = ((y2.b_2) composer.consume(g2.x0_2.f)).density;
        float width = 0;
        float height = 0;
        for (Object element : modifier.elements) {
            if (element instanceof f2.t0_2 && ((f2.t0_2) element).name.equals("size")) {
                width = ((f2.t0_2) element).values[0] * density;
                height = ((f2.t0_2) element).values[1] * density;
            }
        }
        q1.d_2 scope = new q1.d_2(width, height);
        onDraw.invoke(scope);
        node.draws = scope.ops;
        androidx.compose.ui.input.pointer.SuspendPointerInputElement pointer = modifier.find(androidx.compose.ui.input.pointer.SuspendPointerInputElement.class);
        if (pointer != null) {
            node.pointer = composer.pointerInput(pointer);
        }
    }
}
