/*
 * Process-wide holder of the daily audio lists shared by every open RalviTorFragment. Writers
 * replace the main or fallback list under the class lock, then post a full list rebuild to each
 * registered, attached fragment on its UI thread. getVisibleItems returns a filtered, sorted copy
 * and uses the fallback list only while the main list is empty. getTodayItems takes the leading
 * run of that copy that shares one date. Dates are yyyy-MM-dd strings, so plain string comparison
 * orders them by day.
 */
package app.ralvitor;

import app.ads.AppSettings;

import androidx.recyclerview.widget.o_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public abstract class RalviTorStore {
    /**
     * The static synchronized methods lock RalviTorStore.class, the same monitor the fragments
     * take before reading these lists.
     */
    public static final ArrayList<RalviTorItem> items = new ArrayList<>();
    public static final ArrayList<RalviTorFragment> listeners = new ArrayList<>();
    public static final LinkedHashMap extras = new LinkedHashMap<>();
    public static final ArrayList<RalviTorItem> fallbackItems = new ArrayList<>();

    public static void notifyListeners() {
        // Iterates over a copy so fragments can register or unregister meanwhile, and each failure
        // is swallowed so one bad fragment does not stop the rest.
        Iterator<RalviTorFragment> it = new ArrayList(listeners).iterator();
        while (it.hasNext()) {
            RalviTorFragment listener = it.next();
            try {
                if (listener.isAdded()) {
                    // Mode 1 makes FragmentTask call refreshList on that fragment's UI thread.
                    listener.requireActivity().runOnUiThread(new FragmentTask(listener, 1));
                }
            } catch (Exception unused) {
            }
        }
    }

    // Leading items that share the newest date, capped at the configured count (1 to 6)
    public static synchronized ArrayList<RalviTorItem> getTodayItems() {
        List<RalviTorItem> visible = getVisibleItems();
        ArrayList<RalviTorItem> today = new ArrayList<>();
        if (visible.isEmpty()) {
            return today;
        }
        // The first sorted item sets the group date, and the loop stops at the first item with a
        // different date.
        String todayDate = visible.get(0).date;
        int maxToday = AppSettings.gridColumns;
        // A setting of 0 becomes 1, 9 becomes 6, and 4 stays 4.
        int maxToday2 = Math.max(1, Math.min(6, maxToday));
        Iterator<RalviTorItem> it = visible.iterator();
        while (it.hasNext()) {
            RalviTorItem item = it.next();
            if (!item.date.equals(todayDate)) {
                break;
            }
            today.add(item);
            if (today.size() >= maxToday2) {
                break;
            }
        }
        return today;
    }

    // Items with an audio URL whose date is not in the future; falls back to the secondary list when the main one is empty
    public static synchronized ArrayList<RalviTorItem> getVisibleItems() {
        ArrayList<RalviTorItem> visible;
        String today = todayString();
        // A fresh list each call, so callers may change it without touching the store.
        ArrayList<RalviTorItem> visible2 = new ArrayList<>();
        // The fallback list is used instead of the main list, never merged with it.
        ArrayList<RalviTorItem> source = items.isEmpty() ? fallbackItems : items;
        for (RalviTorItem item : source) {
            // The date check is a string comparison, so a later day in yyyy-MM-dd form sorts
            // greater and is dropped, while an empty date always passes.
            if (!item.audioUrl.isEmpty() && (item.date.isEmpty() || item.date.compareTo(today) <= 0)) {
                visible2.add(item);
            }
        }
        Collections.sort(visible2, new o_2(13));
        visible = visible2;
        return visible;
    }

    public static String todayString() {
        // Builds a new formatter on each call because SimpleDateFormat is not thread-safe;
        // Locale.US keeps the digits ASCII so results compare with the stored dates.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    public static synchronized void setItems(List<RalviTorItem> newItems) {
        // A null argument leaves the main list empty, which switches readers to the fallback list.
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyListeners();
    }

    public static synchronized void setFallbackItems(ArrayList<RalviTorItem> newItems) {
        fallbackItems.clear();
        if (newItems != null) {
            fallbackItems.addAll(newItems);
        }
        notifyListeners();
    }

    /**
     * Unlike the two list setters, this does not notify listeners.
     */
    public static synchronized void setExtras(LinkedHashMap newExtras) {
        extras.clear();
        if (newExtras != null) {
            extras.putAll(newExtras);
        }
    }
}
