package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.util.Xml;

import androidx.core.content.pm.PackageInfoCompat;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

import belnolix.com.myradio.model_class.Model_class;
import belnolix.com.myradio.reminders.ReminderWorker;
import radio.category.CategoryRepository;
import remoteconfig.RemoteConfigResult;

/**
 * Loads the remote config ("maestro"), the XML file named by R.string.api_url:
 * {@code <station name image link category/>} elements are the radio stations, and
 * {@code <setting name value/>} elements set the AppSettings field of that name (README gives the
 * schema). The last config applied is kept in the prefs "remote_config", so the settings hold from
 * the next start on even without a network.
 */
public final class RemoteConfigLoader {
    public static final String PREFS = "remote_config";
    public static final String KEY_XML = "xml";
    /** A fetched config is reused for this long; a failed fetch is not repeated for RETRY_MS. */
    public static final long CACHE_MS = 5 * 60 * 1000L;
    public static final long RETRY_MS = 30 * 1000L;

    /** The last config downloaded, when, and when a download last failed; guarded by the class. */
    public static String cachedXml;
    public static long cachedXmlTime;
    public static long lastFailureTime;

    private RemoteConfigLoader() {
    }

    public static String getConfigUrl(Context context) {
        String url = AppSettings.configUrl;
        return url != null && !url.trim().isEmpty() ? url.trim() : context.getString(R.string.api_url);
    }

    /** Fills AppSettings from the stored copy of the last config applied, if there is one. */
    public static void loadPreferences(Context context) {
        String xml = readMaestroCopy(context);
        if (xml == null || xml.trim().isEmpty()) return;
        ContentStore store = parseMaestroXml(context, xml);
        if (store.isDirty) applySettings(store);
    }

    public static String readMaestroCopy(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_XML, null);
    }

    /** The config XML, from the cache while it is fresh, else downloaded; null when unreachable. */
    public static String fetchMaestro(Context context) {
        long now = System.currentTimeMillis();
        synchronized (RemoteConfigLoader.class) {
            if (cachedXml != null && now - cachedXmlTime < CACHE_MS) return cachedXml;
            if (now - lastFailureTime < RETRY_MS) return null;
        }
        String xml = download(getConfigUrl(context));
        synchronized (RemoteConfigLoader.class) {
            if (xml != null) {
                cachedXml = xml;
                cachedXmlTime = now;
            } else {
                lastFailureTime = now;
            }
        }
        return xml;
    }

    public static RemoteConfigResult fetch(Context context, String url) {
        String xml = download(url);
        ContentStore store = parseMaestroXml(context, xml);
        return new RemoteConfigResult(xml != null && store.isDirty, store);
    }

    public static void apply(RemoteConfigResult result) {
        if (!result.loaded) return;
        applyParsedConfig(result.store);
        synchronized (RemoteConfigLoader.class) {
            cachedXml = result.store.xml;
            cachedXmlTime = System.currentTimeMillis();
        }
    }

    /**
     * isDirty: the XML parsed, so there is a config to apply. isLoaded: it differs from the config
     * applied last, so the screens built from the settings are rebuilt. isLoading: it turns the
     * interstitials (showNotifications) back on.
     */
    public static ContentStore parseMaestroXml(Context context, String xml) {
        ContentStore store = new ContentStore();
        store.context = context;
        store.xml = xml;
        if (xml == null || xml.trim().isEmpty()) return store;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) continue;
                String tag = parser.getName();
                if (tag.equalsIgnoreCase("station")) {
                    Model_class station = new Model_class(attribute(parser, "name"), attribute(parser, "link"),
                            attribute(parser, "image"));
                    station.setCategory(attribute(parser, "category"));
                    store.stations.add(station);
                } else if (tag.equalsIgnoreCase("setting") && !attribute(parser, "name").isEmpty()) {
                    store.settings.put(attribute(parser, "name"), attribute(parser, "value"));
                }
            }
            store.isDirty = true;
        } catch (Exception e) {
            Log.d("parsexml", "Error in parseMaestroXml()", e);
            return store;
        }
        store.isLoaded = !xml.equals(readMaestroCopy(context));
        store.isLoading = !AppSettings.showNotifications && Boolean.parseBoolean(store.settings.get("showNotifications"));
        return store;
    }

    /** Sets the settings and the stations, and keeps the XML as the stored copy. */
    public static void applyParsedConfig(ContentStore store) {
        applySettings(store);
        CategoryRepository.update(new ArrayList<Model_class>(store.stations), null, null);
        if (store.context != null && store.xml != null) {
            store.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_XML, store.xml).apply();
        }
    }

    public static int getVersionCode(Context context) {
        try {
            return (int) PackageInfoCompat.getLongVersionCode(
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Each setting names a public static field of AppSettings: text as it is, true/false, a whole
     * number, or for the arrays (siteUrls, sectionEnabled, webIcons ...) the entries split by '|'.
     */
    static void applySettings(ContentStore store) {
        for (Map.Entry<String, String> setting : store.settings.entrySet()) {
            String value = setting.getValue();
            try {
                Field field = AppSettings.class.getField(setting.getKey());
                Class<?> type = field.getType();
                boolean fixed = Modifier.isFinal(field.getModifiers());
                if (type == String.class && !fixed) {
                    field.set(null, value);
                } else if (type == boolean.class && !fixed) {
                    field.setBoolean(null, Boolean.parseBoolean(value.trim()));
                } else if (type == int.class && !fixed) {
                    field.setInt(null, Integer.parseInt(value.trim()));
                } else if (type == String[].class) {
                    String[] entries = (String[]) field.get(null);
                    String[] parts = value.split("\\|", -1);
                    for (int i = 0; i < entries.length && i < parts.length; i++) entries[i] = parts[i].trim();
                } else if (type == boolean[].class) {
                    boolean[] entries = (boolean[]) field.get(null);
                    String[] parts = value.split("\\|", -1);
                    for (int i = 0; i < entries.length && i < parts.length; i++) entries[i] = Boolean.parseBoolean(parts[i].trim());
                } else {
                    Log.w("RemoteConfig", "Setting not settable: " + setting.getKey());
                }
            } catch (Exception e) {
                Log.w("RemoteConfig", "Unknown or bad setting " + setting.getKey() + "=" + value);
            }
        }
    }

    static String attribute(XmlPullParser parser, String name) {
        String value = parser.getAttributeValue(null, name);
        return value == null ? "" : value.trim();
    }

    /** The config, fetched as ReminderWorker fetches the content feeds; null when unreachable. */
    static String download(String url) {
        try {
            return ReminderWorker.downloadText(url);
        } catch (Exception e) {
            Log.w("RemoteConfig", "Config not fetched from " + url + ": " + e);
            return null;
        }
    }
}
