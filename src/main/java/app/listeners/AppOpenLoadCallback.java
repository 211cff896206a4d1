/*
 * Receives the result of one app-open ad request started by AppOpenManager.fetchAd2 and writes it
 * back into that manager's shared fields. A failure clears the ad, cancels any pending splash
 * timeout and moves on to MainActivity. A success stores the ad with its load time, and shows it
 * only if the splash window is still open and a live activity is in front.
 */
package app.listeners;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

/**
 * Callback for the app-open ad load: onAdFailedToLoad handles a failed load and onAdLoaded a
 * loaded ad.
 */
public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {

    public final AppOpenManager manager;

    public AppOpenLoadCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        FileLogger.logDebug("AppOpenManager",
                "onAdFailedToLoad(): code=" + loadAdError.getCode()
                        + " domain=" + loadAdError.getDomain()
                        + " msg=" + loadAdError.getMessage());
        AppOpenManager m = manager;
        // Clearing both makes isAdAvailable false and lets a later showLoadedAd call get past its
        // isShowingAd gate.
        m.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        if (m.splashTimeoutActive) {
            FileLogger.logDebug("AppOpenManager", "Anuncio falló al cargar, cancelando timeout.");
            // The pending timeout is removed before openMain2 so it cannot run after the app has
            // already moved on.
            m.handler.removeCallbacks(m.timeoutRunnable);
            m.splashTimeoutActive = false;
        }
        m.openMain2();
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        AppOpenAd appOpenAd = ad;
        FileLogger.logDebug("AppOpenManager", "onAdLoaded()");
        AppOpenManager m = manager;
        m.appOpenAd = appOpenAd;
        // Epoch milliseconds; isAdAvailable measures the ad's age from this value.
        m.loadTime = new Date().getTime();
        if (m.splashTimeoutActive) {
            FileLogger.logDebug("AppOpenManager", "Anuncio cargado, cancelando timeout.");
            m.handler.removeCallbacks(m.timeoutRunnable);
        }
        // Si el timeout ya disparó (splashWindowExpired), cachear sin mostrar.
        if (m.splashWindowExpired) {
            FileLogger.logDebug("AppOpenManager",
                    "Load tardío: ad cacheado, se mostrará en próximo warm resume.");
            return;
        }
        // Solo mostrar si hay una activity visible; de lo contrario el ad queda cacheado.
        Activity cur = m.currentActivity;
        if (cur != null && !cur.isFinishing() && !cur.isDestroyed()) {
            m.showLoadedAd();
        } else {
            FileLogger.logDebug("AppOpenManager",
                    "onAdLoaded: activity no visible, ad cacheado.");
        }
    }
}
