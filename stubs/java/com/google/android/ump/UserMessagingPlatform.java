package com.google.android.ump;

import android.content.Context;

/**
 * Stand-in for Google's User Messaging Platform (user-messaging-platform is not served): consent
 * is not required here, so the consent information says NOT_REQUIRED and ads may be requested,
 * and there is never a form to load or show.
 */
public final class UserMessagingPlatform {

    private static ConsentInformation consentInformation;

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) {
            consentInformation = new ConsentInformation();
        }
        return consentInformation;
    }

    /** No form is available, so the load fails, as the SDK does then. */
    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
            OnConsentFormLoadFailureListener onFailure) {
        ConsentInformation.MAIN.post(() -> onFailure.onConsentFormLoadFailure(
                new FormError("No available form can be built.")));
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }
}
