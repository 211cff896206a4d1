package app.ui;

import android.app.Activity;
import android.widget.Toast;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

/**
 * Shows a short "something went wrong" toast; nothing once the activity is gone.
 */
public final class ResourceUtils {

    public static void showGenericError(Activity activity) {
        if (activity == null) return;
        Toast.makeText(activity, R.string.error_generic, Toast.LENGTH_SHORT).show();
    }
}
