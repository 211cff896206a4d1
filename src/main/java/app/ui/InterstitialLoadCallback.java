/*
 * Load callback used by HomeFragment.loadInterstitialAd: it writes only the shared static
 * interstitialAd, storing the loaded ad on success and null on failure.
 */
package app.ui;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.internal.ads.tm;

import interstitial.InterstitialBase;

// ─────────────────────────────────────────────────────────────────
// Helper: carga del interstitial
// ─────────────────────────────────────────────────────────────────
public final class InterstitialLoadCallback
        extends InterstitialAdLoadCallback {

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        // The ad is cast to InterstitialBase and then to tm; any other runtime type throws
        // ClassCastException.
        HomeFragment.interstitialAd = (tm) (InterstitialBase) ad;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        HomeFragment.interstitialAd = null;
    }
}
