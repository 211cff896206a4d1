package app.listeners;

import android.view.View;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import belnolix.com.myradio.MainActivity;

import x3.m1_2;
import x3.p1_2;

/**
 * Pads main_content by the window insets. As an observer, it refreshes the home tools on each
 * notification.
 */
public final class InsetsListener implements x3.p_2, androidx.lifecycle.g0_2 {

    public final MainActivity activity;

    public InsetsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public p1_2 m(View view, p1_2 insets) {
        m1_2 compat = insets.a;
        p3.b_2 systemBars = compat.f(647);
        p3.b_2 ime        = compat.f(8);
        View mainContent = activity.findViewById(R.id.main_content);
        if (mainContent != null) {
            // The bottom padding is the larger of the bar inset and the ime inset, so content
            // clears whichever is taller. For example, bars 48 and keyboard 300 give 300.
            mainContent.setPadding(
                    systemBars.a,
                    systemBars.b,
                    systemBars.c,
                    Math.max(systemBars.d, ime.d));
        }
        return p1_2.b;
    }

    @Override
    public void o(Object obj) {
        activity.updateHomeTools();
        activity.refreshHomeAdapters();
    }
}
