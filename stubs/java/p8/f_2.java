package p8;

/**
 * Renderer stand-in: w is the ArrowBack icon (by name; the stand-in keeps no paths for library
 * icons); d is LazyVerticalGrid, which composes every item of the grid at once.
 */
public final class f_2 {
    private static u1.f_2 arrowBack;

    public static u1.f_2 w() {
        if (arrowBack == null) {
            arrowBack = new u1.f_2("AutoMirrored.Filled.ArrowBack");
        }
        return arrowBack;
    }

    public static void d(h0.a_2 columns, h1.l modifier, Object state, f0.f0_2 contentPadding, f0.e_2 verticalArrangement,
            f0.e_2 horizontalArrangement, Object flingBehavior, boolean reverseLayout, gd.c_2 content, v0.o_2 composer, int changed) {
        v0.Node node = composer.startNode(new v0.Node("grid"));
        node.style = columns.count + " columns";
        node.modifier = modifier;
        h0.h_2 scope = new h0.h_2();
        content.invoke(scope);
        scope.c.compose(new h0.j_2(), composer);
        composer.endNode();
    }
}
