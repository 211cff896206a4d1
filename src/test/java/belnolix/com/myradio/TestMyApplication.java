package belnolix.com.myradio;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import java.lang.reflect.Field;

/**
 * The app as Robolectric starts it. On a device, androidx.startup's InitializationProvider sets up
 * WorkManager before Application.onCreate; Robolectric runs no provider before it, so this does
 * that first. Robolectric makes a new application for each test while WorkManager's instance is
 * static, so the one of the test before is dropped first.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        try {
            Field last = WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
            last.setAccessible(true);
            last.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        WorkManagerImpl.setDelegate(null);
        WorkManager.initialize(this, new Configuration.Builder().build());
        super.onCreate();
    }
}
