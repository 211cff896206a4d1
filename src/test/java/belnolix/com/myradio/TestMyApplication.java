package belnolix.com.myradio;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import java.lang.reflect.Field;

/**
 * The app as Robolectric starts it. On a device, androidx.startup's InitializationProvider sets up
 * WorkManager before Application.onCreate; Robolectric runs no provider before it, so this does
 * that first. Robolectric makes a new application for each test of a JVM, while WorkManager keeps
 * its instance in static fields: the last test's one is dropped first.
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
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        WorkManager.initialize(this, new Configuration.Builder().build());
        super.onCreate();
    }
}
