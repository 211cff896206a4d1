package store;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import belnolix.com.myradio.model_class.Model_class;

/**
 * The stored station lists: the favourites (favorites, or getInstance) and the recently played
 * stations (recents). Each list is kept as JSON in the preferences "station_lists", newest first;
 * each call reads it anew, so every screen sees what another one stored.
 */
public final class FavoritesManager {
    public final SharedPreferences preferences;
    public final String key;
    public final ArrayList<Model_class> stations = new ArrayList<>();

    public FavoritesManager(Context context, String key) {
        this.preferences = context.getApplicationContext().getSharedPreferences("station_lists", Context.MODE_PRIVATE);
        this.key = key;
        try {
            JSONArray array = new JSONArray(preferences.getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                Model_class station = new Model_class(item.optString("name"), item.optString("link"), item.optString("image"));
                station.setCategory(item.optString("category"));
                stations.add(station);
            }
        } catch (JSONException ignored) {
            // A damaged list starts empty.
        }
    }

    public static FavoritesManager favorites(Context context) {
        return new FavoritesManager(context, "favorites");
    }

    public static FavoritesManager recents(Context context) {
        return new FavoritesManager(context, "recents");
    }

    public static FavoritesManager getInstance(Context context) {
        return favorites(context);
    }

    public boolean contains(Model_class station) {
        return stations.contains(station);
    }

    public void add(Model_class station) {
        if (station == null || stations.contains(station)) return;
        stations.add(0, station);
        save();
    }

    public void remove(Model_class station) {
        if (stations.remove(station)) save();
    }

    /** A copy: the screens may change their own list while this one stays as stored. */
    public ArrayList<Model_class> getStations() {
        return new ArrayList<>(stations);
    }

    public boolean isFavorite(Model_class station) {
        return contains(station);
    }

    public void addFavorite(Model_class station) {
        add(station);
    }

    public void removeFavorite(Model_class station) {
        remove(station);
    }

    public void save() {
        JSONArray array = new JSONArray();
        try {
            for (Model_class station : stations) {
                array.put(new JSONObject().put("name", station.getStation_name()).put("link", station.getStation_url())
                        .put("image", station.getStation_image()).put("category", station.getCategory()));
            }
        } catch (JSONException ignored) {
        }
        preferences.edit().putString(key, array.toString()).apply();
    }
}
