package d1;

/**
 * Renderer stand-in: rememberComposableLambda; the remembered lambda gets the newest block.
 */
public final class g_2 {
    public static b_2 b(int key, Object block, v0.o_2 composer) {
        Object value = composer.rememberedValue();
        if (value instanceof b_2) {
            ((b_2) value).block = block;
            return (b_2) value;
        }
        b_2 lambda = new b_2(key, block, true);
        composer.updateRememberedValue(lambda);
        return lambda;
    }
}
