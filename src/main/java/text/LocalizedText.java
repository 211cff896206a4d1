package text;

import com.google.android.gms.internal.ads.dh;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Picks the text for the device's language from a Spanish text and its English one (the feeds'
 * title/title_en pairs, a category and its translated name). A blank text falls back to the other;
 * null counts as blank, and the result is never null.
 */
public final class LocalizedText {
    public static String pick(String es, String en) {
        String spanish = es == null ? "" : es.trim();
        String english = en == null ? "" : en.trim();
        if (dh.x("es")) {
            return spanish.isEmpty() ? english : spanish;
        }
        return english.isEmpty() ? spanish : english;
    }

    /**
     * Localizes one field of a feed object in place (the quiz and story feeds): the field takes
     * pick(field, field + "_en").
     */
    public static void localize(String field, JSONObject obj) {
        try {
            obj.put(field, pick(obj.optString(field, ""), obj.optString(field + "_en", "")));
        } catch (JSONException ignored) {
            // A String value never makes put throw.
        }
    }

    /** A category key and its translated name (which may be null). */
    public static String resolve(String key, String name) {
        return pick(key, name);
    }

    /** A feed item's title and its English title. */
    public static String localizedTitle(String title, String titleEn) {
        return pick(title, titleEn);
    }
}
