package g0;

/**
 * Renderer stand-in: a lazy-list interval: its key and content-type lambdas (index to value) and
 * its item content (scope, index, composer, changed).
 */
public class f_2 {
    public final gd.c_2 key;
    public final gd.c_2 type;
    public final gd.g_2 item;

    public f_2(gd.c_2 key, gd.c_2 type, gd.g_2 item) {
        this.key = key;
        this.type = type;
        this.item = item;
    }
}
