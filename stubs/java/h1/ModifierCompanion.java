package h1;

/**
 * Renderer stand-in: the empty Modifier (Modifier.Companion).
 */
public final class ModifierCompanion extends l {
    public static final ModifierCompanion INSTANCE = new ModifierCompanion();

    private ModifierCompanion() {
        super(java.util.Collections.emptyList());
    }
}
