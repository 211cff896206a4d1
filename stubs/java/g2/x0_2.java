package g2;

/**
 * Renderer stand-in: the UI composition locals; f is LocalDensity (the host's display density).
 */
public final class x0_2 {
    public static final v0.c2 f = new v0.c2(composer -> new y2.b_2(((v0.o_2) composer).context.getResources().getDisplayMetrics().density));
}
