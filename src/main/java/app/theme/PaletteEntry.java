/*
 * An immutable record of one color palette: the name and aliases used for lookup, a theme overlay
 * style, accent and background colors, a title string, and whether it is left out of the default
 * enabled list.
 */
package app.theme;

public final class PaletteEntry {
    public final String name;
    public final int themeRes;
    public final int accentColor;
    public final int backgroundColor;
    public final int titleRes;
    public final boolean hidden;
    /**
     * Empty when no aliases are passed; lookups compare these directly against a lowercased name.
     */
    public final String[] aliases;

    public PaletteEntry(
            String name,
            int themeRes,
            int accentColor,
            int backgroundColor,
            int titleRes,
            boolean hidden,
            String... aliases) {
        this.name = name;
        this.themeRes = themeRes;
        this.accentColor = accentColor;
        this.backgroundColor = backgroundColor;
        this.titleRes = titleRes;
        this.hidden = hidden;
        this.aliases = aliases;
    }
}
