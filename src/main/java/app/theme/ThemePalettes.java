/*
 * Chooses and applies the app's color palette. AppSettings.storiesExtra filters a fixed palette
 * table into an enabled list. loadPaletteIndex takes a user choice saved in "theme_prefs" if that
 * palette is enabled, then the palette named by AppSettings.storiesMode, then the first enabled
 * one. applyTheme lays the chosen palette's overlay style over the activity theme. Palettes are
 * stored and passed around as array indices, so reordering the array changes which palette a saved
 * index points to.
 */
package app.theme;

import android.content.Context;
import android.content.SharedPreferences;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.util.Locale;

import app.ads.AppSettings;
import base.BaseActivity;

public abstract class ThemePalettes {

    /**
     * Order matters: index 0 is the fallback everywhere and has themeRes 0, so it applies no
     * overlay; the six color entries are hidden and are enabled only when storiesExtra names them.
     */
    public static final PaletteEntry[] palettes = {
        new PaletteEntry(
                "default",
                0,
                R.color.md_accent,
                R.color.md_bg,
                R.string.settings_color_default,
                false,
                "defecto",
                "indigo",
                "\u00edndigo"),
        new PaletteEntry(
                "rosa",
                R.style.ThemeOverlay_MyRadio_Rosa,
                R.color.rosa_accent,
                R.color.rosa_bg,
                R.string.settings_color_rosa,
                false,
                "rosado",
                "pink"),
        new PaletteEntry(
                "fucsia",
                R.style.ThemeOverlay_MyRadio_Fucsia,
                R.color.fucsia_accent,
                R.color.fucsia_bg,
                R.string.settings_color_fucsia,
                false,
                "fuchsia",
                "fuxia"),
        new PaletteEntry(
                "beige",
                R.style.ThemeOverlay_MyRadio_Beige,
                R.color.beige_accent,
                R.color.beige_bg,
                R.string.settings_color_beige,
                false,
                "arena"),
        createCustomPalette("color1", R.style.ThemeOverlay_MyRadio_Color1, R.color.color1_accent, R.color.color1_bg),
        createCustomPalette("color2", R.style.ThemeOverlay_MyRadio_Color2, R.color.color2_accent, R.color.color2_bg),
        createCustomPalette("color3", R.style.ThemeOverlay_MyRadio_Color3, R.color.color3_accent, R.color.color3_bg),
        createCustomPalette("color4", R.style.ThemeOverlay_MyRadio_Color4, R.color.color4_accent, R.color.color4_bg),
        createCustomPalette("color5", R.style.ThemeOverlay_MyRadio_Color5, R.color.color5_accent, R.color.color5_bg),
        createCustomPalette("color6", R.style.ThemeOverlay_MyRadio_Color6, R.color.color6_accent, R.color.color6_bg)
    };

    public static void applyTheme(BaseActivity activity) {
        int index = loadPaletteIndex(activity);
        // The index is range-checked again, so any out-of-range value falls back to palette 0.
        int themeRes =
                palettes[index >= 0 && index < palettes.length ? index : 0].themeRes;
        // A themeRes of 0 keeps the base theme; otherwise applyStyle with force true overrides
        // attributes the theme already sets.
        if (themeRes != 0) {
            activity.getTheme().applyStyle(themeRes, true);
        }
    }

    public static int loadPaletteIndex(Context context) {
        SharedPreferences prefs =
                context.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE);
        // A saved index is used only when the user explicitly chose it and it is still in the
        // enabled list; otherwise selection falls through to the configured default.
        if (prefs.getBoolean("palette_user_set", false)) {
            int userIndex = prefs.getInt("palette", 0);
            if (userIndex >= 0 && userIndex < palettes.length) {
                for (int enabledIndex : enabledPaletteIndices()) {
                    if (enabledIndex == userIndex) {
                        return userIndex;
                    }
                }
            }
        }

        int[] enabled = enabledPaletteIndices();
        String storiesMode = AppSettings.storiesMode;
        if (storiesMode == null) {
            storiesMode = "";
        }
        // Example: storiesMode " Pink " trims to "Pink", which lowercases to the "rosa" alias
        // "pink", giving index 1; an unknown or empty name gives -1, which becomes 0.
        int storiesIndex = indexOfPalette(storiesMode.trim());
        if (storiesIndex < 0) {
            storiesIndex = 0;
        }
        for (int enabledIndex : enabled) {
            if (enabledIndex == storiesIndex) {
                return storiesIndex;
            }
        }
        // If the configured palette is not enabled, the first enabled one wins; with this table
        // enabledPaletteIndices never returns an empty array.
        return enabled.length > 0 ? enabled[0] : 0;
    }

    /**
     * Builds a hidden palette with title resource 0 and no aliases, so only its exact name finds
     * it.
     */
    public static PaletteEntry createCustomPalette(
            String name, int themeRes, int accentColor, int backgroundColor) {
        return new PaletteEntry(
                name, themeRes, accentColor, backgroundColor, 0, true);
    }

    /**
     * Only the input is lowercased, with Locale.US so that locale-specific case rules do not
     * apply; stored names and aliases are compared as they are. The first match in array order
     * wins, checking each entry's name before its aliases.
     */
    public static int indexOfPalette(String name) {
        if (name == null || name.isEmpty()) {
            return -1;
        }
        String normalized = name.toLowerCase(Locale.US);
        for (int i = 0; i < palettes.length; i++) {
            if (palettes[i].name.equals(normalized)) {
                return i;
            }
            for (String alias : palettes[i].aliases) {
                if (alias.equals(normalized)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * storiesExtra is a comma-separated list, and any "=value" suffix on an item is ignored here.
     * For example, "rosa=1, color3 ,pink,bogus" gives [1, 6], because pink duplicates rosa and
     * bogus is unknown. The result keeps list order, so the first item is the fallback in
     * loadPaletteIndex.
     */
    public static int[] enabledPaletteIndices() {
        final String raw = AppSettings.storiesExtra;
        // palettes.length slots are enough because duplicates are dropped, so each palette fills
        // at most one slot.
        final int[] indices = new int[palettes.length];
        int count = 0;

        if (raw == null || raw.trim().isEmpty()) {
            // All non-hidden palettes
            for (int i = 0; i < palettes.length; i++) {
                if (!palettes[i].hidden) {
                    indices[count++] = i;
                }
            }
        } else {
            String[] parts = raw.split(",");
            for (String part : parts) {
                String part1 = part == null ? "" : part.trim();
                int separatorIndex = part1.indexOf('=');
                String name =
                        separatorIndex >= 0 ? part1.substring(0, separatorIndex) : part1;
                int idx = indexOfPalette(name.trim());
                if (idx >= 0) {
                    // Check for duplicates
                    boolean duplicate = false;
                    for (int j = 0; j < count; j++) {
                        if (indices[j] == idx) {
                            duplicate = true;
                            break;
                        }
                    }
                    if (!duplicate) {
                        indices[count++] = idx;
                    }
                }
            }
            // If nothing valid found, fall back to default only
            if (count == 0) {
                indices[count++] = 0;
            }
        }

        // Copies only the filled slots into an exactly sized array.
        int[] result = new int[count];
        System.arraycopy(indices, 0, result, 0, count);
        return result;
    }
}
