/*
 * Fixed catalog of onboarding groups, each carrying a lookup key, string and drawable resource
 * ids, and the set of screen keys it covers. Callers pass the list of active screen keys to
 * filterByScreens to learn which groups apply. OnboardingUtils.markGroupsSeen uses the same filter
 * to record which group keys were seen.
 */
package onboarding;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;

/// Grupos temáticos del onboarding. Cada entrada trae el copy
/// (título/descripción/palabra), el ícono y la lista de **pantallas**
/// que cubre; `filterByScreens` la cruza con las pantallas recibidas.
public enum OnboardingSection {
    RADIO(
            "radio",
            R.string.onbs_radio,
            R.string.onbs_radio_desc,
            R.string.onbw_radio,
            R.drawable.ic_ico_headphones,
            "home", "categories", "audios", "favorites", "recent"
    ),
    RALVITOR(
            "ralvitor",
            R.string.onbs_ralvitor,
            R.string.onbs_ralvitor_desc,
            R.string.onbw_ralvitor,
            R.drawable.ic_ico_calendar,
            "ralvitor"
    ),
    IMAGENES(
            "imagenes",
            R.string.onbs_imagenes,
            R.string.onbs_imagenes_desc,
            R.string.onbw_imagenes,
            R.drawable.ic_ico_photo,
            "imageofday", "gallery", "imagehome", "imagecategories"
    ),
    VIDEOS(
            "videos",
            R.string.onbs_videos,
            R.string.onbs_videos_desc,
            R.string.onbw_videos,
            R.drawable.ic_ico_video,
            "videoofday", "videogallery", "videohome", "videocategories"
    ),
    LECTURA(
            "lectura",
            R.string.onbs_lectura,
            R.string.onbs_lectura_desc,
            R.string.onbw_lectura,
            R.drawable.ic_ico_micro,
            "citas", "test", "microhistorias"
    ),
    PERSONAL(
            "personal",
            R.string.onbs_personal,
            R.string.onbs_personal_desc,
            R.string.onbw_personal,
            R.drawable.ic_ico_target,
            "mimeta", "todo"
    ),
    INSTRUMENTOS(
            "instrumentos",
            R.string.onbs_instrumentos,
            R.string.onbs_instrumentos_desc,
            R.string.onbw_instrumentos,
            R.drawable.ic_ico_piano,
            "piano", "theremin", "harp", "frecuencias", "musica432"
    ),
    JUEGOS(
            "juegos",
            R.string.onbs_juegos,
            R.string.onbs_juegos_desc,
            R.string.onbw_juegos,
            R.drawable.ic_ico_wheel,
            "ruleta", "aleatorio", "botella", "puzzle", "memoria", "asciiart"
    ),
    OPINION(
            "opinion",
            R.string.onbs_opinion,
            R.string.onbs_opinion_desc,
            R.string.onbw_opinion,
            R.drawable.ic_ico_star,
            "opinion"
    ),
    WEB(
            "web",
            R.string.onbs_web,
            R.string.onbs_web_desc,
            R.string.onbw_web,
            R.drawable.ic_ico_globe,
            "web1", "web2", "web3", "web4", "web5",
            "web6", "web7", "web8", "web9", "web10"
    );

    /**
     * Stable string written into the "grupos_vistos" preference set by markGroupsSeen;
     * getSectionName switches on these same strings, and getIconRes on all of them except "web".
     */
    public final String key;
    public final int titleRes;
    public final int descRes;
    public final int wordRes;
    public final int iconRes;
    /**
     * Only membership is queried here; duplicate screen keys in the varargs collapse to one entry.
     */
    public final LinkedHashSet screens;

    OnboardingSection(
            String key,
            int titleRes,
            int descRes,
            int wordRes,
            int iconRes,
            String... screens
    ) {
        this.key = key;
        this.titleRes = titleRes;
        this.descRes = descRes;
        this.wordRes = wordRes;
        this.iconRes = iconRes;
        // Arrays.asList wraps the varargs array and the LinkedHashSet copies its elements, so the
        // set keeps declaration order.
        this.screens = new LinkedHashSet(Arrays.asList(screens));
    }

    /**
     * Returns the sections that cover at least one key in ready, each at most once and in enum
     * declaration order rather than input order; e.g. ready ["piano","home"] gives [RADIO,
     * INSTRUMENTOS]. An empty list gives an empty result, and every element must be a String or
     * the cast fails.
     */
    public static ArrayList filterByScreens(ArrayList ready) {
        ArrayList result = new ArrayList();

        for (OnboardingSection s : values()) {
            int size = ready.size();
            int index = 0;

            while (index < size) {
                String key = (String) ready.get(index);
                index++;
                if (s.screens.contains(key)) {
                    result.add(s);
                    // Stops scanning the input for this section at the first match, which is what
                    // keeps a section from being added twice.
                    break;
                }
            }
        }

        return result;
    }
}
