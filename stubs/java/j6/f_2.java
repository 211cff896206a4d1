package j6;

/**
 * Renderer stand-in: stringResource.
 */
public final class f_2 {
    public static String L(int id, v0.o_2 composer) {
        android.content.Context context = (android.content.Context) composer.consume(androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.LocalContext);
        return context.getString(id);
    }
}
