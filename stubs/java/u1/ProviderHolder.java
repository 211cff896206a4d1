package u1;

/**
 * Renderer stand-in: ImageVector under another name (see f_2); what the builders build.
 */
public final class ProviderHolder extends f_2 {
    public ProviderHolder(String name) {
        super(name);
    }
}
