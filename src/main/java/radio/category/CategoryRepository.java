/*
 * Holds station models and per-category image and display-name maps in static collections shared
 * across the app, with every method synchronized on the class. update replaces all three stores
 * and then calls onDataChanged on each registered listener. buildCategories groups the current
 * models by category into CategorySummary rows carrying a count, an image and a translated title.
 * getModels and buildCategories hand out copies or derived lists rather than the live collections.
 */
package radio.category;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import belnolix.com.myradio.model_class.Model_class;
import text.LocalizedText;

public abstract class CategoryRepository {

    public static final ArrayList<Model_class> models = new ArrayList<>();
    public static final LinkedHashMap<String, String> categoryImages = new LinkedHashMap<>();
    public static final LinkedHashMap<String, String> categoryNames = new LinkedHashMap<>();
    public static final ArrayList<VideoLoader> listeners = new ArrayList<>();

    /**
     * Returns a copy, so a caller can iterate it outside the lock while update clears and refills
     * the live list.
     */
    public static synchronized ArrayList<Model_class> getModels() {
        return new ArrayList<>(models);
    }

    public static synchronized ArrayList<CategorySummary> buildCategories() {
        final LinkedHashMap<String, Integer> counts = new LinkedHashMap<>();
        final LinkedHashMap<String, String> fallbackImages = new LinkedHashMap<>();

        for (Model_class data : models) {
            final String category = data.getCategory();
            // Models with a null or empty category are left out of every summary.
            if (category == null || category.isEmpty()) {
                continue;
            }

            Integer count = counts.get(category);
            counts.put(category, count == null ? 1 : count + 1);
            // The first model seen in a category supplies its fallback image; for example, two
            // Jazz stations with images a and b give a.
            if (!fallbackImages.containsKey(category)) {
                fallbackImages.put(category, data.getStation_image());
            }
        }

        final ArrayList<CategorySummary> result = new ArrayList<>();
        // LinkedHashMap keeps the categories in the order they first appear in models.
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            final String category = entry.getKey();
            final String image = categoryImages.get(category);
            // A configured image wins unless it is null or empty, in which case the first
            // station's image is used.
            final String resolvedImage = image == null || image.isEmpty()
                    ? fallbackImages.get(category)
                    : image;
            final int count = entry.getValue();
            final String translatedName = translate(category);

            result.add(new CategorySummary(category, resolvedImage, translatedName, count));
        }
        return result;
    }

    public static synchronized String translate(final String category) {
        if (category == null) {
            return "";
        }

        final String key = category.trim();
        // A whitespace-only name comes back as the empty string without a lookup.
        if (key.isEmpty()) {
            return key;
        }
        return LocalizedText.resolve(key, categoryNames.get(key));
    }

    public static synchronized void addListener(final VideoLoader listener) {
        // Duplicates are skipped, so each listener is notified once per update.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static synchronized void update(final ArrayList<Model_class> data,
                                           final LinkedHashMap<String, String> categoryImageMap,
                                           final LinkedHashMap<String, String> categoryNameMap) {
        models.clear();
        models.addAll(data);

        categoryImages.clear();
        if (categoryImageMap != null) {
            categoryImages.putAll(categoryImageMap);
        }

        categoryNames.clear();
        if (categoryNameMap != null) {
            categoryNames.putAll(categoryNameMap);
        }

        // Listeners are notified from a copy, so one that registers another listener during its
        // callback does not disturb the loop. An exception from one listener is swallowed so that
        // the rest still run.
        final ArrayList<VideoLoader> snapshot = new ArrayList<>(listeners);
        for (VideoLoader listener : snapshot) {
            try {
                listener.onDataChanged();
            } catch (Exception ignored) {
            }
        }
    }
}
