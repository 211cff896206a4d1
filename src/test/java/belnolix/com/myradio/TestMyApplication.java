package belnolix.com.myradio;

import androidx.core.content.FileProvider;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The app as Robolectric starts it. On a device, androidx.startup's InitializationProvider sets up
 * WorkManager before Application.onCreate; Robolectric runs no provider before it, so this does
 * that first. Robolectric makes the application again for each test in one JVM, with new folders,
 * while the libraries keep what they made for the last one in static fields: WorkManager its
 * instance, FileProvider its roots (the last test's cache folder); both are dropped first.
 */
public class TestMyApplication extends MyApplication {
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
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        WorkManager.initialize(this, new Configuration.Builder().build());
        super.onCreate();
    }
}
