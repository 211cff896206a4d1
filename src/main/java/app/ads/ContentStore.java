/*
 * Holds the app's loaded content in one mutable object: loading flags, a Context, and raw-typed
 * lists and insertion-ordered maps for stations, genres, favorites, history, categories, caches
 * and queues.
 */
package app.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;

public final class ContentStore {
    public boolean isLoading;
    public boolean isLoaded;
    public boolean isDirty;
    public Context context;

    /**
     * The collections are final, so they are cleared and refilled rather than replaced; as raw
     * types they accept any element and need casts on reads.
     */
    public final ArrayList stations = new ArrayList<>();
    /**
     * LinkedHashMap keeps insertion order, so iterating these maps yields entries in the order
     * they were put.
     */
    public final LinkedHashMap stationsById = new LinkedHashMap<>();
    public final LinkedHashMap stationsByName = new LinkedHashMap<>();

    public final ArrayList genres = new ArrayList<>();

    public final ArrayList favorites = new ArrayList<>();

    public final ArrayList recent = new ArrayList<>();
    public final LinkedHashMap recentById = new LinkedHashMap<>();

    public final ArrayList history = new ArrayList<>();
    public final LinkedHashMap historyById = new LinkedHashMap<>();

    public final LinkedHashMap tags = new LinkedHashMap<>();

    public final ArrayList categories = new ArrayList<>();
    public final LinkedHashMap categoriesById = new LinkedHashMap<>();

    public final LinkedHashMap schedules = new LinkedHashMap<>();

    public final JSONArray rawJson = new JSONArray();

    public final LinkedHashMap cachedImages = new LinkedHashMap<>();

    public final LinkedHashMap cachedMedia = new LinkedHashMap<>();
    public final ArrayList pendingItems = new ArrayList<>();
    public final ArrayList queue = new ArrayList<>();

    /** The config's settings, AppSettings field name to text value, and the XML they came from. */
    public final LinkedHashMap<String, String> settings = new LinkedHashMap<>();
    public String xml;
}
