/*
 * Load callback used by HomeFragment.requestInterstitial. On success it stores the ad in the
 * shared static field and in the fragment's callbackAd, and attaches a content callback built with
 * that fragment. On failure it clears only the shared field.
 */
package app.ui;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.internal.ads.tm;

import interstitial.InterstitialBase;

public final class InterstitialShowCallback extends InterstitialAdLoadCallback {

    public final HomeFragment fragment;

    public InterstitialShowCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        InterstitialBase interstitial = (InterstitialBase) ad;
        HomeFragment.interstitialAd = (tm) interstitial;
        // Recording callbackAd lets onDestroyView later detach the content callback that is set on
        // the next line.
        fragment.callbackAd = (tm) interstitial;
        interstitial.setContentCallback(
                new com.google.ads.mediation.d_2(fragment, 2));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        HomeFragment.interstitialAd = null;
    }
}
