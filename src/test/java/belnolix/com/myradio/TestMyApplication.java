package belnolix.com.myradio;

import androidx.core.content.FileProvider;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app as Robolectric starts it. On a device, androidx.startup's InitializationProvider sets up
 * WorkManager before Application.onCreate; Robolectric runs no provider before it, so this does
 * that first. Robolectric makes the application again for each test in one JVM, with new folders,
 * while static fields keep what the last test left: WorkManager its instance, FileProvider its
 * roots (the last test's cache folder), and the app its settings, config cache and players, as a
 * new process would not. Each is put back as the first test found it.
 */
public class TestMyApplication extends MyApplication {
    private static final String[] STATEFUL = {
            "app.ads.AppSettings", "app.ads.RemoteConfigLoader", "belnolix.com.myradio.MainActivity",
            "app.radio.PlaybackController", "belnolix.com.myradio.services.Services",
            "belnolix.com.myradio.audios.AudioPlayerService", "app.ui.HomeFragment",
            "app.listeners.AppOpenManager", "opinion.OpinionFragment", "session.AdSession"};
    private static Map<Field, Object> firstState;

    @Override
    public void onCreate() {
        try {
            for (String name : new String[] {"sDelegatedInstance", "sDefaultInstance"}) {
                Field field = WorkManagerImpl.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
            restoreFirstState();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        WorkManager.initialize(this, new Configuration.Builder().build());
        super.onCreate();
    }

    @SuppressWarnings("unchecked")
    private static void restoreFirstState() throws ReflectiveOperationException {
        if (firstState == null) {
            firstState = new LinkedHashMap<>();
            for (String name : STATEFUL) {
                for (Field field : Class.forName(name).getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) continue;
                    field.setAccessible(true);
                    Object value = field.get(null);
                    if (!Modifier.isFinal(field.getModifiers()) || value instanceof Collection
                            || value instanceof Map || value != null && value.getClass().isArray()) {
                        firstState.put(field, copy(value));
                    }
                }
            }
            return;
        }
        for (Map.Entry<Field, Object> entry : firstState.entrySet()) {
            Field field = entry.getKey();
            Object first = entry.getValue();
            if (!Modifier.isFinal(field.getModifiers())) {
                field.set(null, copy(first));
            } else if (first instanceof Collection) {
                Collection<Object> now = (Collection<Object>) field.get(null);
                now.clear();
                now.addAll((Collection<Object>) first);
            } else if (first instanceof Map) {
                Map<Object, Object> now = (Map<Object, Object>) field.get(null);
                now.clear();
                now.putAll((Map<Object, Object>) first);
            } else {
                System.arraycopy(first, 0, field.get(null), 0, Array.getLength(first));
            }
        }
    }

    /** A copy of a collection (of its own class where it can be made), map or array. */
    @SuppressWarnings("unchecked")
    private static Object copy(Object value) throws ReflectiveOperationException {
        if (value instanceof Collection || value instanceof Map) {
            Object copy;
            try {
                copy = value.getClass().getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException noPlainConstructor) {
                copy = value instanceof Collection ? new ArrayList<>() : new HashMap<>();
            }
            if (copy instanceof Collection) ((Collection<Object>) copy).addAll((Collection<Object>) value);
            else ((Map<Object, Object>) copy).putAll((Map<Object, Object>) value);
            return copy;
        }
        if (value == null || !value.getClass().isArray()) return value;
        Object copy = Array.newInstance(value.getClass().getComponentType(), Array.getLength(value));
        System.arraycopy(value, 0, copy, 0, Array.getLength(value));
        return copy;
    }
}
