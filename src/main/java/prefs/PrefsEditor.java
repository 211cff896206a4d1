package prefs;

/**
 * String joins that R8 merged into one helper: join and concat put their parts one after
 * another, for example a preference key and its date.
 */
public final class PrefsEditor {

    public static String join(String first, String second) {
        return first + second;
    }

    public static String concat(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) sb.append(part);
        return sb.toString();
    }
}
