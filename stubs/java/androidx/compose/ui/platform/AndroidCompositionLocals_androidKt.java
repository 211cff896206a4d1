package androidx.compose.ui.platform;

import v0.c2;

/**
 * Renderer stand-in: the Android composition locals. LocalContext (also b) is the host's context;
 * a is LocalConfiguration.
 */
public final class AndroidCompositionLocals_androidKt {
    public static final c2 LocalContext = new c2(composer -> ((v0.o_2) composer).context);
    public static final c2 b = LocalContext;
    public static final c2 a = new c2(composer -> ((v0.o_2) composer).context.getResources().getConfiguration());
}
