/*
 * Keeps a process-wide image gallery. fetchImages downloads an XML feed and parses it into
 * ImageEntry objects. loadImages puts a per-URL cache in front of it and returns the shared
 * fallback list for blank URLs. The translation maps turn titles and category keys into display
 * names. Registered OnDataChangedListener objects are told only when updateFallbackImages stores a
 * non-empty list. distinctCategories and filterByCategory work on the list the caller passes and
 * take no lock.
 */
package app.gallery;

import android.util.Xml;

import text.LocalizedText;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

/**
 * All state here is static and shared. Methods that touch it lock on the class, but loadImages
 * does not hold that lock during its network call.
 */
public abstract class GalleryRepository {

    /**
     * Raw list of OnDataChangedListener. addListener keeps at most one copy of each, compared by
     * equals.
     */
    public static final ArrayList listeners = new ArrayList();

    /**
     * URL that cachedImages belongs to. The initial empty value never matches, because loadImages
     * returns early for blank URLs.
     */
    public static String cachedUrl = "";
    /**
     * Always replaced whole, never edited here, and handed out directly on a cache hit, so callers
     * share this list object.
     */
    public static ArrayList cachedImages = new ArrayList();
    public static final ArrayList fallbackImages = new ArrayList();
    public static final LinkedHashMap titleTranslations = new LinkedHashMap();
    public static final LinkedHashMap categoryTranslations = new LinkedHashMap();

    public static synchronized void addListener(OnDataChangedListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static synchronized void removeListener(OnDataChangedListener listener) {
        listeners.remove(listener);
    }

    public static synchronized void updateFallbackImages(ArrayList images) {
        fallbackImages.clear();
        if (images != null) {
            fallbackImages.addAll(images);
        }

        if (!fallbackImages.isEmpty()) {
            // Looping over a copy lets a listener call removeListener or addListener during its
            // callback without disturbing the loop. The lock is still held, so those calls
            // re-enter it on the same thread.
            ArrayList snapshot = new ArrayList(listeners);
            for (Object listenerObj : snapshot) {
                OnDataChangedListener listener = (OnDataChangedListener) listenerObj;
                try {
                    // An exception from one listener is swallowed so the remaining listeners are
                    // still notified.
                    listener.onDataChanged();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static synchronized void setTranslations(LinkedHashMap titleMap, LinkedHashMap categoryMap) {
        titleTranslations.clear();
        if (titleMap != null) {
            titleTranslations.putAll(titleMap);
        }

        categoryTranslations.clear();
        if (categoryMap != null) {
            categoryTranslations.putAll(categoryMap);
        }
    }

    public static synchronized String translateTitle(String title) {
        if (title == null) {
            return "";
        }

        String clean = title.trim();
        if (clean.isEmpty() || titleTranslations.isEmpty()) {
            return clean;
        }

        // The device language picks which side of the pair to return. Every language other than
        // Spanish gets the English side.
        String language = Locale.getDefault().getLanguage();
        boolean preferSpanish = "es".equalsIgnoreCase(language);

        // Keys hold the Spanish text, values the English text
        for (Object entryObj : titleTranslations.entrySet()) {
            Map.Entry entry = (Map.Entry) entryObj;
            String es = (String) entry.getKey();
            String en = (String) entry.getValue();
            // Matching is case-insensitive against either side, and the first matching pair in
            // insertion order wins. Example: with the pair Amanecer/Sunrise and an English locale,
            // " amanecer " trims to "amanecer", matches the key and returns "Sunrise".
            if (clean.equalsIgnoreCase(es) || clean.equalsIgnoreCase(en)) {
                String translated = preferSpanish ? es : en;
                // If the chosen side is null or blank, the trimmed input is returned rather than
                // an empty title.
                return translated == null || translated.trim().isEmpty() ? clean : translated.trim();
            }
        }

        return clean;
    }

    /**
     * Keeps the first occurrence of each non-empty label in list order, compared case-sensitively.
     * For example, labels A, empty, B, A give [A, B].
     */
    public static ArrayList distinctCategories(List images) {
        ArrayList categories = new ArrayList();
        for (Object imageObj : images) {
            ImageEntry image = (ImageEntry) imageObj;
            String category = image.label;
            if (!category.isEmpty() && !categories.contains(category)) {
                categories.add(category);
            }
        }
        return categories;
    }

    /**
     * Matching is exact and case-sensitive. A null category gives an empty list and never matches
     * null labels.
     */
    public static ArrayList filterByCategory(String category, List images) {
        ArrayList out = new ArrayList();
        if (category == null) {
            return out;
        }
        for (Object imageObj : images) {
            ImageEntry image = (ImageEntry) imageObj;
            if (category.equals(image.label)) {
                out.add(image);
            }
        }
        return out;
    }

    public static String getCategoryName(String category, List images) {
        String fallback = "";
        synchronized (GalleryRepository.class) {
            if (category != null) {
                // The key is trimmed for this lookup, but the image scan below compares the
                // untrimmed category.
                fallback = (String) categoryTranslations.get(category.trim());
                if (fallback == null) {
                    fallback = "";
                } else {
                    fallback = fallback.trim();
                }
            }
        }
        if (!fallback.isEmpty()) {
            return fallback;
        }

        for (Object imageObj : images) {
            ImageEntry image = (ImageEntry) imageObj;
            if (category != null && category.equals(image.label)) {
                // When there is no translation, the path of the first image with this label is
                // returned as the name.
                return image.path;
            }
        }
        return "";
    }

    public static List loadImages(String galleryUrl, boolean forceRefresh) {
        synchronized (GalleryRepository.class) {
            if (galleryUrl == null || galleryUrl.trim().isEmpty()) {
                // Returns a copy, so the caller cannot change fallbackImages.
                return new ArrayList(fallbackImages);
            }

            if (!forceRefresh && galleryUrl.equals(cachedUrl) && !cachedImages.isEmpty()) {
                return cachedImages;
            }
        }

        // The network call runs without the lock, so concurrent callers can fetch the same URL at
        // once. Whichever finishes last sets the cache.
        ArrayList images = fetchImages(galleryUrl);
        // Only a non-empty result replaces the cache. On error fetchImages returns the fallback
        // copy, which is not cached under this URL.
        synchronized (GalleryRepository.class) {
            // ArrayList.equals compares element by element, so a fetched list whose entries equal
            // the fallback's is also left uncached.
            if (!images.isEmpty() && !images.equals(fallbackImages)) {
                cachedUrl = galleryUrl;
                cachedImages = images;
            }
        }
        return images;
    }

    // Downloads and parses the gallery XML; on any error the fallback list is returned
    public static ArrayList fetchImages(String url) {
        ArrayList images = new ArrayList();
        // A blank URL gives an empty list here, not the fallback list.
        if (url == null || url.trim().isEmpty()) {
            return images;
        }

        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url.trim()).openConnection();
            // Connect and read timeouts are 15 and 20 seconds, so a stalled server ends in the
            // catch path.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(20000);
            conn.setUseCaches(false);
            // These headers and setUseCaches(false) ask proxies and the local HTTP cache for a
            // fresh copy, so a forced refresh sees feed changes.
            conn.setRequestProperty("Cache-Control", "no-cache, no-store, max-age=0");
            conn.setRequestProperty("Pragma", "no-cache");
            conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Android) MyRadio");
            conn.connect();

            // Only 200 counts as success. Any other code, even another 2xx, is thrown and handled
            // by the catch below.
            if (conn.getResponseCode() != 200) {
                throw new IOException("el servidor contesto " + conn.getResponseCode());
            }

            try (InputStream is = conn.getInputStream()) {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(is, null);

                int event = parser.getEventType();
                while (event != XmlPullParser.END_DOCUMENT) {
                    // Image start tags are read at any depth and in any letter case. All other
                    // elements are skipped.
                    if (event == XmlPullParser.START_TAG
                            && parser.getName() != null
                            && parser.getName().equalsIgnoreCase("image")) {
                        String title = LocalizedText.pick(
                                parser.getAttributeValue(null, "title"),
                                parser.getAttributeValue(null, "title_en"));
                        String imageUrl = parser.getAttributeValue(null, "url");
                        String category = parser.getAttributeValue(null, "category");
                        String featured = parser.getAttributeValue(null, "featured");
                        // Entries without a non-blank url attribute are dropped. featured is true
                        // only for the text true, in any case.
                        if (imageUrl != null && !imageUrl.trim().isEmpty()) {
                            images.add(new ImageEntry(
                                    title,
                                    imageUrl,
                                    category,
                                    "true".equalsIgnoreCase(featured)));
                        }
                    }
                    event = parser.next();
                }
            }
        } catch (Exception ignored) {
            synchronized (GalleryRepository.class) {
                return new ArrayList(fallbackImages);
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return images;
    }

}
