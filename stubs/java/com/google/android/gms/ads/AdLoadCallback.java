package com.google.android.gms.ads;

/**
 * Stand-in (Google Mobile Ads SDK): told when a full-screen ad has loaded or failed to load.
 */
public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
