package com.google.android.gms.ads.initialization;

/**
 * Stand-in (Google Mobile Ads SDK): told once MobileAds.initialize has completed.
 */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
