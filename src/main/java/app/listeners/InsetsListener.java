/*
 * Serves MainActivity in two roles: as a window-insets listener it pads main_content clear of the
 * system bars and keyboard, and as a lifecycle Observer it refreshes the home tools and adapters
 * on every change.
 */
package app.listeners;

import android.view.View;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import belnolix.com.myradio.MainActivity;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.Observer;

public final class InsetsListener implements OnApplyWindowInsetsListener, Observer<Object> {

    public final MainActivity activity;

    public InsetsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // 647 is system bars, display cutout and system overlays; 8 is the keyboard.
        Insets systemBars = insets.getInsets(647);
        Insets ime        = insets.getInsets(8);
        View mainContent = activity.findViewById(R.id.main_content);
        if (mainContent != null) {
            // The bottom takes the larger inset: a 48 px nav bar with an 800 px keyboard open
            // gives 800, not 848.
            mainContent.setPadding(
                    systemBars.left,
                    systemBars.top,
                    systemBars.right,
                    Math.max(systemBars.bottom, ime.bottom));
        }
        // CONSUMED stops the insets from reaching child views, so only this padding applies.
        return WindowInsetsCompat.CONSUMED;
    }

    @Override
    public void onChanged(Object obj) {
        activity.updateHomeTools();
        activity.refreshHomeAdapters();
    }
}
