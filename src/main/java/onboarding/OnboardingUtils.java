/*
 * Static helpers for the onboarding screens: mapping section keys to audience-specific
 * illustration resources or to emoji codes held in AppSettings, turning emoji shortcodes into
 * image URLs, adjusting text colors for readable contrast, recording seen groups in preferences,
 * and parsing a JSON page catalog into CatalogEntry objects. Icon lookup reads the shared
 * AppSettings.storiesAudience value on every call, so a change there affects every later lookup.
 * markGroupsSeen relies on OnboardingSection.filterByScreens to turn screen keys into group keys.
 */
package onboarding;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.core.graphics.ColorUtils;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ads.AppSettings;
import app.ads.RemoteConfigLoader;
import belnolix.com.myradio.MainActivity;

public abstract class OnboardingUtils {
    /**
     * All four arrays are indexed 0..8 by getIconRes. Entries must stay in the order radio,
     * ralvitor, imagenes, videos, lectura, personal, instrumentos, juegos, opinion.
     */
    public static final int[] jovenIcons = new int[]{
            R.drawable.onb_joven_radio, R.drawable.onb_joven_ralvitor, R.drawable.onb_joven_imagenes,
            R.drawable.onb_joven_videos, R.drawable.onb_joven_lectura, R.drawable.onb_joven_personal,
            R.drawable.onb_joven_instrumentos, R.drawable.onb_joven_juegos, R.drawable.onb_joven_opinion
    };
    public static final int[] jovenCirclesIcons = new int[]{
            R.drawable.onb_jovencirculos_radio, R.drawable.onb_jovencirculos_ralvitor, R.drawable.onb_jovencirculos_imagenes,
            R.drawable.onb_jovencirculos_videos, R.drawable.onb_jovencirculos_lectura, R.drawable.onb_jovencirculos_personal,
            R.drawable.onb_jovencirculos_instrumentos, R.drawable.onb_jovencirculos_juegos, R.drawable.onb_jovencirculos_opinion
    };
    public static final int[] adultoIcons = new int[]{
            R.drawable.onb_adulto_radio, R.drawable.onb_adulto_ralvitor, R.drawable.onb_adulto_imagenes,
            R.drawable.onb_adulto_videos, R.drawable.onb_adulto_lectura, R.drawable.onb_adulto_personal,
            R.drawable.onb_adulto_instrumentos, R.drawable.onb_adulto_juegos, R.drawable.onb_adulto_opinion
    };
    public static final int[] adultoCirclesIcons = new int[]{
            R.drawable.onb_adultocirculos_radio, R.drawable.onb_adultocirculos_ralvitor, R.drawable.onb_adultocirculos_imagenes,
            R.drawable.onb_adultocirculos_videos, R.drawable.onb_adultocirculos_lectura, R.drawable.onb_adultocirculos_personal,
            R.drawable.onb_adultocirculos_instrumentos, R.drawable.onb_adultocirculos_juegos, R.drawable.onb_adultocirculos_opinion
    };
    public static final String[] families = new String[]{"adulto", "adulto_circulos", "joven", "joven_circulos"};
    /**
     * The bundled catalog (JSON text that RemoteContentLoader hands to parsePages when no catalog
     * URL is set). None ships: it stays empty, so the pages are built from the sections.
     */
    public static String currentFamily = "";

    /**
     * Returns a drawable id, or 0 when section is null or not one of the nine keys (for example
     * "web", which has no illustration); PagesAdapter treats 0 as no art.
     */
    public static int getIconRes(String section) {
        int index;
        if (section != null) {
            switch (section) {
                case "lectura":
                    index = 4;
                    break;
                case "radio":
                    index = 0;
                    break;
                case "juegos":
                    index = 7;
                    break;
                case "instrumentos":
                    index = 6;
                    break;
                case "ralvitor":
                    index = 1;
                    break;
                case "imagenes":
                    index = 2;
                    break;
                case "videos":
                    index = 3;
                    break;
                case "opinion":
                    index = 8;
                    break;
                case "personal":
                    index = 5;
                    break;
                default:
                    index = -1;
            }
        } else {
            index = -1;
        }

        if (index < 0) {
            return 0;
        } else {
            // Normalizes the audience by trimming, lowercasing with Locale.US and removing
            // underscores and hyphens, then rewriting a leading "jovenes" to "joven"; e.g.
            // "Jovenes_Circulos" becomes "jovenescirculos", then "jovencirculos", which selects
            // jovenCirclesIcons.
            String audience = AppSettings.storiesAudience;
            String aud = (audience != null ? audience : "")
                    .trim()
                    .toLowerCase(Locale.US)
                    .replace("_", "")
                    .replace("-", "");
            if (aud.startsWith("jovenes")) {
                aud = "joven" + aud.substring(7);
            }

            // Both "adultoscirculos" and "adultocirculos" select the adult circles set; any other
            // value, including "adulto" or a null audience, falls through to adultoIcons.
            int variant;
            switch (aud) {
                case "adultoscirculos":
                    variant = 2;
                    break;
                case "jovencirculos":
                    variant = 3;
                    break;
                case "joven":
                    variant = 1;
                    break;
                case "adultocirculos":
                    variant = 0;
                    break;
                default:
                    variant = -1;
            }

            int[] sets;
            switch (variant) {
                case 0:
                case 2:
                    sets = adultoCirclesIcons;
                    break;
                case 1:
                    sets = jovenIcons;
                    break;
                case 3:
                    sets = jovenCirclesIcons;
                    break;
                default:
                    sets = adultoIcons;
            }

            return sets[index];
        }
    }

    /**
     * Returns null for null, blank or "none" in any case, and returns a trimmed http or https
     * value unchanged. Any other input may contain only hex digits and underscores; it is
     * lowercased into a Noto emoji GIF URL, e.g. "AB_12" gives .../notoemoji/latest/ab_12/512.gif.
     * Anything else gives null.
     */
    public static String buildEmojiUrl(String input) {
        if (input == null) {
            return null;
        } else {
            String value = input.trim();
            if (!value.isEmpty() && !"none".equalsIgnoreCase(value)) {
                if (!value.startsWith("http://") && !value.startsWith("https://")) {
                    boolean isShortcode = true;

                    for (int i = 0; i < value.length(); ++i) {
                        char c = value.charAt(i);
                        boolean allowed = c >= '0' && c <= '9' || c >= 'a' && c <= 'f' || c >= 'A' && c <= 'F' || c == '_';
                        if (!allowed) {
                            isShortcode = false;
                            break;
                        }
                    }

                    if (!isShortcode) {
                        return null;
                    } else {
                        return "https://fonts.gstatic.com/s/e/notoemoji/latest/"
                                + value.toLowerCase(Locale.US) + "/512.gif";
                    }
                } else {
                    return value;
                }
            } else {
                return null;
            }
        }
    }

    /**
     * Maps each of the ten section keys, "web" included, to the emoji code configured for it in
     * AppSettings, and unknown keys give null. sectionKey must not be null, since a switch on a
     * null String throws NullPointerException.
     */
    public static String getSectionName(String sectionKey) {
        switch (sectionKey) {
            case "radio":
                return AppSettings.musicNoteCode;
            case "ralvitor":
                return AppSettings.alarmClockCode;
            case "lectura":
                return AppSettings.booksCode;
            case "imagenes":
                return AppSettings.cameraCode;
            case "videos":
                return AppSettings.clapperCode;
            case "personal":
                return AppSettings.targetCode;
            case "instrumentos":
                return AppSettings.guitarCode;
            case "juegos":
                return AppSettings.diceCode;
            case "opinion":
                return AppSettings.starCode;
            case "web":
                return AppSettings.globeCode;
            default:
                return null;
        }
    }

    /**
     * Returns fg unchanged when its contrast against bg is already at least 4.5:1. Otherwise it
     * steps fg's HSL lightness by 0.05 up to 20 times, darker on light backgrounds (luminance
     * above 0.45) and lighter on dark ones, keeping hue and saturation. It returns the first step
     * reaching 4.5, or else the highest-contrast color seen.
     */
    public static int ensureContrast(int bg, int fg) {
        if (ColorUtils.calculateContrast(fg, bg) >= 4.5) {
            return fg;
        } else {
            float[] hsl = new float[3];
            ColorUtils.colorToHSL(fg, hsl);
            boolean darken = ColorUtils.calculateLuminance(bg) > 0.45;
            int best = fg;
            double bestRatio = ColorUtils.calculateContrast(fg, bg);

            // Twenty steps of 0.05 span the full lightness range, so from any start the loop
            // reaches black or white; e.g. lightness 0.70 reaches 0 after about 14 steps, and
            // later steps stay clamped there.
            for (int i = 1; i <= 20; ++i) {
                if (darken) {
                    hsl[2] = Math.max(0.0F, hsl[2] - 0.05F);
                } else {
                    hsl[2] = Math.min(1.0F, hsl[2] + 0.05F);
                }

                int color = ColorUtils.HSLToColor(hsl);
                double ratio = ColorUtils.calculateContrast(color, bg);
                if (ratio > bestRatio) {
                    best = color;
                    bestRatio = ratio;
                }

                if (ratio >= 4.5) {
                    return color;
                }
            }

            return best;
        }
    }

    /**
     * Adds the key of every section covering any of the given screen keys to the "grupos_vistos"
     * set in the "onboarding_screens" preferences. It also stores the value from
     * RemoteConfigLoader.getVersionCode under "last_version", and apply writes both
     * asynchronously.
     */
    public static void markGroupsSeen(MainActivity mainActivity, ArrayList ready) {
        SharedPreferences prefs = mainActivity.getApplicationContext().getSharedPreferences("onboarding_screens", Context.MODE_PRIVATE);
        // Copies the stored set into a new HashSet because a set returned by getStringSet must not
        // be modified; editing it in place can lose the write.
        Set seen = new HashSet(prefs.getStringSet("grupos_vistos", new HashSet()));
        Iterator iterator = OnboardingSection.filterByScreens(ready).iterator();

        while (iterator.hasNext()) {
            OnboardingSection section = (OnboardingSection) iterator.next();
            seen.add(section.key);
        }

        mainActivity.getApplicationContext().getSharedPreferences("onboarding_screens", Context.MODE_PRIVATE).edit()
                .putInt("last_version", RemoteConfigLoader.getVersionCode(mainActivity)).putStringSet("grupos_vistos", seen).apply();
    }

    /**
     * Accepts either a bare JSON array or an object holding a "pantallas" array, and returns
     * CatalogEntry objects in source order. It returns null when the text is blank, the array is
     * missing, nothing survives filtering, or parsing throws. jsonText must be non-null, since
     * trim is called on it first.
     */
    public static ArrayList parsePages(String jsonText, ArrayList activeScreens) {
        if (jsonText.trim().isEmpty()) {
            return null;
        } else {
            try {
                String body = jsonText.trim();
                JSONArray arr;
                if (body.startsWith("[")) {
                    arr = new JSONArray(body);
                } else {
                    JSONObject root = new JSONObject(body);
                    arr = root.optJSONArray("pantallas");
                }

                if (arr == null) {
                    return null;
                } else {
                    // Text fields prefer the "_es" variant when the device language is Spanish and
                    // the "_en" variant otherwise.
                    boolean es = "es".equalsIgnoreCase(Locale.getDefault().getLanguage());
                    ArrayList out = new ArrayList();

                    for (int i = 0; i < arr.length(); ++i) {
                        JSONObject obj = arr.optJSONObject(i);
                        if (obj != null) {
                            String requires = obj.optString("requiere", "").trim();
                            // An entry naming a screen in "requiere" is kept only when that key is
                            // in activeScreens, and entries without one always pass; non-object
                            // array elements are skipped.
                            if (requires.isEmpty() || activeScreens.contains(requires)) {
                                String titulo = optLocalized(obj, "titulo", es);
                                String texto = optLocalized(obj, "texto", es);
                                String imagen = obj.optString("imagen", "").trim();
                                String retrato = obj.optString("familia", "").trim();
                                // An entry needs at least a title, image or family to be kept, so
                                // one with only text is dropped.
                                if (!TextUtils.isEmpty(titulo) || !TextUtils.isEmpty(imagen) || !TextUtils.isEmpty(retrato)) {
                                    // CatalogEntry receives image, title, text, family and size in
                                    // that order; size comes from "tamano" and, like the others,
                                    // is an empty string when absent.
                                    out.add(new CatalogEntry(imagen, titulo, texto, retrato, obj.optString("tamano", "").trim()));
                                }
                            }
                        }
                    }

                    return !out.isEmpty() ? out : null;
                }
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Falls back from the preferred-language key to the other language and then to the bare key,
     * each trimmed, returning an empty string when all are missing; e.g. with es true,
     * {"titulo_en":"Hi","titulo":"X"} gives "Hi".
     */
    public static String optLocalized(JSONObject obj, String key, boolean es) {
        String preferred = obj.optString(key.concat(es ? "_es" : "_en"), "").trim();
        if (!preferred.isEmpty()) {
            return preferred;
        } else {
            String otherLang = obj.optString(key.concat(es ? "_en" : "_es"), "").trim();
            if (!otherLang.isEmpty()) {
                return otherLang;
            } else {
                String plain = obj.optString(key, "").trim();
                return plain;
            }
        }
    }
}
