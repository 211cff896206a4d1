package com.google.android.gms.ads.nativead;

/**
 * Stand-in (Google Mobile Ads SDK): a native ad. Every native load fails with no fill, so no
 * instance is ever made.
 */
public abstract class NativeAd {

    public abstract String getHeadline();

    public abstract void destroy();

    /** Told when a native ad has loaded. */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
