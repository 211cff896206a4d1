/*
 * Holds LocalTypography's key.
 */
package app.ui.compose;

/**
 * Renderer stand-in: LocalTypography.
 */
public final class TypographyKeys {
    public static final v0.c2 LocalTypography = new v0.c2(composer -> new AppTypography());
}
