package com.google.ads.mediation;

import android.app.Activity;
import android.view.View;

import app.listeners.AppOpenManager;
import app.listeners.FileLogger;
import app.ui.HomeFragment;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

/**
 * The app's full-screen content callbacks. Kind 1: the app-open ad of an AppOpenManager; kind 2:
 * the interstitial that a HomeFragment keeps in the shared slot. Dismissal and a failure to show
 * end the ad the same way.
 */
public final class d_2 extends FullScreenContentCallback {

    public final Object target;
    public final int kind;

    public d_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        adEnded();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        FileLogger.logError("Ads", "Anuncio no mostrado: " + adError.getMessage());
        adEnded();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        FileLogger.logDebug("Ads", "Anuncio mostrado (tipo " + kind + ").");
    }

    private void adEnded() {
        switch (kind) {
            case 1: {
                // The ad is used once. The banner hidden for it comes back, and a splash that
                // waited for the ad goes on to Main (openMain2 does nothing if Main is open).
                AppOpenManager manager = (AppOpenManager) target;
                Activity activity = manager.adActivity;
                manager.appOpenAd = null;
                manager.adActivity = null;
                AppOpenManager.isShowingAd = false;
                View bannerView = activity == null ? null : activity.findViewById(R.id.adView);
                if (bannerView != null) {
                    bannerView.setVisibility(View.VISIBLE);
                }
                if (manager.splashTimeoutActive) {
                    manager.handler.removeCallbacks(manager.timeoutRunnable);
                    manager.splashTimeoutActive = false;
                }
                manager.openMain2();
                return;
            }
            default: {
                // The shown interstitial is used up: the slot is cleared and the next one loaded.
                HomeFragment fragment = (HomeFragment) target;
                HomeFragment.interstitialAd = null;
                if (fragment.isAdded()) {
                    fragment.requestInterstitial();
                }
            }
        }
    }
}
