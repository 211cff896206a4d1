package v0;

/**
 * Renderer stand-in: the Composer under another name (see o_2).
 */
public class Composer extends o_2 {
    public Composer(android.content.Context context) {
        super(context);
    }
}
