package app.news;

import java.util.ArrayList;

/* Contenedor estático de caché en memoria para la lista de noticias.
 *
 * Sobrevive a recreaciones del Fragment mediante variables estáticas.
 */
public abstract class NewsCache {

    public static ArrayList items = new ArrayList();
    public static String cacheKey = "";

    /**
     * True only for a non-empty list whose key equals the trimmed url; a null url counts as "".
     */
    public static synchronized boolean isCached(String url) {
        return !NewsCache.items.isEmpty()
                && NewsCache.cacheKey.equals(url == null ? "" : url.trim());
    }
}
