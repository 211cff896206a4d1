package app.ui;

import adcallback.LoadCallback;

import adrequest.LoadFailure;

import com.google.android.gms.internal.ads.tm;

import interstitial.InterstitialBase;

// ─────────────────────────────────────────────────────────────────
// Helper: carga del interstitial
// ─────────────────────────────────────────────────────────────────
public final class InterstitialLoadCallback
        extends LoadCallback {

    /**
     * Stores the ad in the shared static slot without a content callback; failure clears the slot
     * so an earlier ad is not kept.
     */
    @Override
    public void onLoadSucceeded(Object ad) {
        HomeFragment.interstitialAd = (tm) (InterstitialBase) ad;
    }

    @Override
    public void onLoadFailed(LoadFailure error) {
        HomeFragment.interstitialAd = null;
    }
}
