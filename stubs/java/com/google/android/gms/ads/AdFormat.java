package com.google.android.gms.ads;

/**
 * Stand-in (Google Mobile Ads SDK): the ad formats that the app preloads.
 */
public enum AdFormat {
    INTERSTITIAL,
    APP_OPEN_AD
}
