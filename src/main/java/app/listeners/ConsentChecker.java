/*
 * Runs when the consent form shown by ConsentAndVolumeListener is dismissed and reaches
 * MainActivity through that listener. The FormError is never examined, so onConsentReady runs
 * after both a normal dismissal and a form error.
 */
package app.listeners;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class ConsentChecker implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentAndVolumeListener listener;

    public ConsentChecker(ConsentAndVolumeListener consentAndVolumeListener) {
        this.listener = consentAndVolumeListener;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        ConsentAndVolumeListener listener = this.listener;
        ConsentInformation consentState = listener.activity.consentState;
        consentState.getConsentStatus();
        // Called whatever the status is, so the activity always continues past the consent step.
        listener.activity.onConsentReady();
    }
}
