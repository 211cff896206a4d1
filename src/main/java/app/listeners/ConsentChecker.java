package app.listeners;

import consent.ConsentState;

/**
 * Runs when the consent form is dismissed or cannot be shown.
 */
public final class ConsentChecker {
    public final ConsentAndVolumeListener listener;

    public ConsentChecker(ConsentAndVolumeListener consentAndVolumeListener) {
        this.listener = consentAndVolumeListener;
    }

    public final void checkConsentAndLoad() {
        ConsentAndVolumeListener listener = this.listener;
        ConsentState consentState = listener.activity.consentState;
        boolean initialized;
        synchronized (consentState.lock) {
            initialized = consentState.initialized;
        }
        if (initialized) {
            consentState.storage.preferences.getInt("consent_status", 0);
        }
        // Called whatever the stored status is, so the activity always continues past the consent
        // step.
        listener.activity.onConsentReady();
    }
}
