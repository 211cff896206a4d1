/*
 * Process-wide store and loader for video data, shared through static state. fetchVideos downloads
 * an XML feed and turns each video element into a VideoItem. When the URL is blank or any step
 * fails, it returns a copy of the cached list instead. setVideos and setFeaturedVideos replace the
 * caches and notify registered VideoDataListener instances. The maps set by setTranslations drive
 * translateTitle and getCategoryTitle. Each access to the static fields here happens under the
 * class lock.
 */
package app.video;

import android.util.Xml;

import text.LocalizedText;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;

public abstract class VideoRepository {

	public static final ArrayList videos = new ArrayList();
	public static final ArrayList featuredVideos = new ArrayList();
	public static final LinkedHashMap titleTranslations = new LinkedHashMap();
	public static final LinkedHashMap categoryTranslations = new LinkedHashMap();
	public static final ArrayList listeners = new ArrayList();

	/**
	 * Matches the item's artist field exactly and case-sensitively; fetchVideos fills that field
	 * from the category attribute. A null category yields an empty list.
	 */
	public static ArrayList filterByCategory(String category, ArrayList source) {
		ArrayList filtered = new ArrayList();
		if (category != null) {
			for (Object itemObj : source) {
				VideoItem item = (VideoItem) itemObj;
				if (category.equals(item.artist)) {
					filtered.add(item);
				}
			}
		}
		return filtered;
	}

	/**
	 * Returns distinct non-empty categories in first-seen order. For example, artists A, B, A and
	 * "" give [A, B].
	 */
	public static ArrayList getCategories(ArrayList source) {
		ArrayList categories = new ArrayList();
		for (Object itemObj : source) {
			VideoItem item = (VideoItem) itemObj;
			String category = item.artist;
			if (!category.isEmpty() && !categories.contains(category)) {
				categories.add(category);
			}
		}
		return categories;
	}

	/**
	 * Both maps are cleared even when an argument is null, so null means no translations. Copying
	 * keeps later edits to the caller's maps from leaking in.
	 */
	public static synchronized void setTranslations(LinkedHashMap titles, LinkedHashMap categoryMap) {
		titleTranslations.clear();
		if (titles != null) {
			titleTranslations.putAll(titles);
		}
		categoryTranslations.clear();
		if (categoryMap != null) {
			categoryTranslations.putAll(categoryMap);
		}
	}

	/**
	 * First looks up the trimmed category in categoryTranslations under the lock. If that yields
	 * nothing, it searches the given list outside the lock for the first video with that category
	 * and returns its subtitle if non-empty, else its URL when isVideoUrl accepts it, else "". The
	 * videos parameter shadows the static list, so only the list passed in is searched.
	 */
	public static String getCategoryTitle(String category, ArrayList videos) {
		String translated;
		synchronized (VideoRepository.class) {
			if (category == null) {
				translated = "";
			} else {
				String value = (String) categoryTranslations.get(category.trim());
				translated = value == null ? "" : value.trim();
			}
		}
		if (!translated.isEmpty()) {
			return translated;
		}
		for (Object itemObj : videos) {
			VideoItem item = (VideoItem) itemObj;
			if (category != null && category.equals(item.artist)) {
				if (!item.subtitle.isEmpty()) {
					return item.subtitle;
				}
				return VideoItem.isVideoUrl(item.url) ? item.url : "";
			}
		}
		return "";
	}

	/**
	 * Compares the trimmed title, ignoring case, with both sides of each pair and returns the side
	 * for the current locale. For example, with the pair ("Noticias", "News") and an English
	 * locale, " noticias " returns "News". An unmatched title, or a blank localized side, returns
	 * the trimmed input.
	 */
	public static synchronized String translateTitle(String title) {
		if (title == null) {
			return "";
		}
		String safeTitle = title.trim();
		if (!safeTitle.isEmpty() && !titleTranslations.isEmpty()) {
			// Keys hold the Spanish text, values the other language
			boolean spanish = "es".equalsIgnoreCase(Locale.getDefault().getLanguage());
			// The first match in insertion order wins, because the map is a LinkedHashMap.
			for (Map.Entry entry : (Set<Map.Entry>) titleTranslations.entrySet()) {
				if (!safeTitle.equalsIgnoreCase((String) entry.getKey())
						&& !safeTitle.equalsIgnoreCase((String) entry.getValue())) {
					continue;
				}
				String localized = (String) (spanish ? entry.getKey() : entry.getValue());
				return localized != null && !localized.trim().isEmpty() ? localized.trim() : safeTitle;
			}
		}
		return safeTitle;
	}

	public static synchronized void setVideos(ArrayList source) {
		videos.clear();
		if (source != null) {
			videos.addAll(source);
		}
		// Listeners are called from a snapshot, so one that unregisters during its callback does
		// not disturb the loop. Each callback runs on the caller's thread while the class lock is
		// held.
		ArrayList snapshot = new ArrayList(listeners);
		for (Object listenerObj : snapshot) {
			VideoDataListener listener = (VideoDataListener) listenerObj;
			// Swallowing each exception keeps one failing listener from stopping the rest or
			// undoing the update.
			try {
				listener.onDataChanged();
			} catch (Exception ignored) {
			}
		}
	}

	public static synchronized void setFeaturedVideos(ArrayList source) {
		featuredVideos.clear();
		if (source != null) {
			featuredVideos.addAll(source);
		}
		ArrayList snapshot = new ArrayList(listeners);
		for (Object listenerObj : snapshot) {
			VideoDataListener listener = (VideoDataListener) listenerObj;
			try {
				listener.onDataChanged();
			} catch (Exception ignored) {
			}
		}
	}

	public static synchronized void addListener(VideoDataListener listener) {
		// Duplicates are skipped, so each listener gets exactly one call per change.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public static synchronized void removeListener(VideoDataListener listener) {
		// Removing a listener that is not registered has no effect.
		listeners.remove(listener);
	}

	/**
	 * A blank URL returns the cached copy without any network call. Otherwise the connect timeout
	 * is 15 s and the read timeout is 20 s.
	 */
	public static ArrayList fetchVideos(String url, boolean featured) {
		ArrayList videos = new ArrayList();
		if (url == null || url.trim().isEmpty()) {
			return getVideosFallback(featured);
		}

		HttpURLConnection connection = null;
		try {
			URL apiURL = new URL(url.trim());
			connection = (HttpURLConnection) apiURL.openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(20000);
			connection.setUseCaches(false);
			// Caching is turned off both on the connection and through request headers, so a
			// refresh reads the server's current feed.
			connection.setRequestProperty("Cache-Control", "no-cache, no-store, max-age=0");
			connection.setRequestProperty("Pragma", "no-cache");
			connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Android) MyRadio");
			connection.connect();

			// Any status other than 200 becomes an IOException, which the catch below turns into
			// the cached fallback.
			if (connection.getResponseCode() != 200) {
				throw new IOException("el servidor contest\u00f3 " + connection.getResponseCode());
			}

			try (InputStream inputStream = connection.getInputStream()) {
				XmlPullParser parser = Xml.newPullParser();
				// A null encoding lets the pull parser detect it from the stream and the XML
				// declaration.
				parser.setInput(inputStream, null);

				for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
					// Only start tags named video, in any case, are read. All other tags and text
					// are skipped, so the nesting depth of video elements does not matter.
					if (eventType == XmlPullParser.START_TAG && parser.getName() != null && parser.getName().equalsIgnoreCase("video")) {
						// The title and body each come from a pair of attributes with an _en
						// variant, resolved by LocalizedText.pick.
						String videoTitle = LocalizedText.pick(parser.getAttributeValue(null, "title"), parser.getAttributeValue(null, "title_en"));
						String itemUrl = parser.getAttributeValue(null, "url");
						String thumb = parser.getAttributeValue(null, "thumb");
						// The category attribute is stored in the artist field, which
						// filterByCategory and getCategories match on.
						String artist = parser.getAttributeValue(null, "category");
						String date = parser.getAttributeValue(null, "date");
						String subtitle = LocalizedText.pick(parser.getAttributeValue(null, "body"), parser.getAttributeValue(null, "body_en"));
						// Only the text true, in any case, marks a video as featured; a missing
						// attribute means false.
						boolean isFeatured = "true".equalsIgnoreCase(parser.getAttributeValue(null, "featured"));
						// Entries without a non-blank url are dropped. The other attributes are
						// passed on as the parser returns them, possibly null.
						if (itemUrl != null && !itemUrl.trim().isEmpty()) {
							videos.add(new VideoItem(videoTitle, itemUrl, thumb, artist, date, subtitle, isFeatured));
						}
					}
				}
			}
		} catch (Exception ignored) {
			// Feed unavailable: serve the last cached list instead
			return getVideosFallback(featured);
		} finally {
			// Disconnect runs on both success and failure, including the early fallback return
			// from the catch.
			if (connection != null) {
				connection.disconnect();
			}
		}
		// A successful feed with no video elements returns an empty list, not the cache.
		return videos;
	}

	private static synchronized ArrayList getVideosFallback(boolean featured) {
		// Returns a copy, so callers cannot change the cache and can iterate it without holding
		// the lock.
		ArrayList fallback = featured ? featuredVideos : videos;
		return new ArrayList(fallback);
	}
}
