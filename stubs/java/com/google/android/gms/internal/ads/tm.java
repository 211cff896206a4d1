package com.google.android.gms.internal.ads;

import interstitial.InterstitialBase;

/**
 * The Mobile Ads SDK's interstitial ad under the name that the app uses; it hands on to the SDK
 * stand-in (stubs/java/com/google/android/gms/ads), where no interstitial ever loads.
 */
public abstract class tm extends InterstitialBase {
}
