package app.ads;

import android.content.Context;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.junit.rules.ExternalResource;

/**
 * AppSettings and the config cache are static and outlive a test in Robolectric's sandbox: this
 * rule puts them back as they were after each test. use() gives the app a config as its stored
 * copy and as the server's fresh answer, and applies it as the start does.
 */
public final class AppSettingsRule extends ExternalResource {
    private final Map<Field, Object> saved = new HashMap<>();

    @Override
    protected void before() throws IllegalAccessException {
        for (Class<?> type : new Class<?>[] {AppSettings.class, RemoteConfigLoader.class}) {
            for (Field field : type.getFields()) {
                Object value = field.get(null);
                boolean fixed = Modifier.isFinal(field.getModifiers());
                if (Modifier.isStatic(field.getModifiers()) && (!fixed || value != null && value.getClass().isArray())) {
                    saved.put(field, copy(value));
                }
            }
        }
    }

    @Override
    protected void after() {
        try {
            for (Map.Entry<Field, Object> entry : saved.entrySet()) {
                Field field = entry.getKey();
                Object value = entry.getValue();
                if (Modifier.isFinal(field.getModifiers())) {
                    System.arraycopy(value, 0, field.get(null), 0, Array.getLength(value));
                } else {
                    field.set(null, copy(value));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object copy(Object value) {
        if (value == null || !value.getClass().isArray()) return value;
        int length = Array.getLength(value);
        Object clone = Array.newInstance(value.getClass().getComponentType(), length);
        System.arraycopy(value, 0, clone, 0, length);
        return clone;
    }

    /** The sample config of the stand-in content server. */
    public static String sample() {
        try {
            return new String(Files.readAllBytes(Paths.get("stubs/server/data/maestro.xml")), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The sample config with these settings (name, value, ...) added after its own. */
    public static String sampleWith(String... settings) {
        StringBuilder extra = new StringBuilder();
        for (int i = 0; i < settings.length; i += 2) {
            extra.append("<setting name=\"").append(settings[i]).append("\" value=\"").append(settings[i + 1]).append("\"/>\n");
        }
        return sample().replace("</maestro>", extra + "</maestro>");
    }

    /** The config applied last and the server's answer are both this one; the start reads it. */
    public static void use(Context context, String xml) {
        context.getSharedPreferences(RemoteConfigLoader.PREFS, Context.MODE_PRIVATE).edit()
                .putString(RemoteConfigLoader.KEY_XML, xml).putBoolean("ya_leido", true).commit();
        RemoteConfigLoader.cachedXml = xml;
        RemoteConfigLoader.cachedXmlTime = System.currentTimeMillis();
        RemoteConfigLoader.loadPreferences(context);
    }
}
