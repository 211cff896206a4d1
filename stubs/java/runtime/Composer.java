package runtime;

/**
 * Renderer stand-in: the Composer under another name (see v0.o_2); the composer the host creates.
 */
public class Composer extends v0.Composer {
    public Composer(android.content.Context context) {
        super(context);
    }
}
