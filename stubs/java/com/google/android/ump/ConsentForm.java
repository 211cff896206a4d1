package com.google.android.ump;

import android.app.Activity;

/**
 * Stand-in (User Messaging Platform): a consent form. The stand-in never has one to load.
 */
public interface ConsentForm {

    void show(Activity activity, OnConsentFormDismissedListener onDismissed);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
