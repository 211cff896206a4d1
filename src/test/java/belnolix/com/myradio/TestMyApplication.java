package belnolix.com.myradio;

import androidx.work.Configuration;
import androidx.work.WorkManager;

/**
 * The app as Robolectric starts it. On a device, androidx.startup's InitializationProvider sets up
 * WorkManager before Application.onCreate; Robolectric runs no provider before it, so this does
 * that first.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        WorkManager.initialize(this, new Configuration.Builder().build());
        super.onCreate();
    }
}
