package app.listeners;

import android.app.Activity;

import com.google.android.gms.internal.ads.ke_2;

import java.util.Date;

/**
 * Callback for the app-open ad load: b handles a failed load and d handles a loaded ad.
 */
public final class AppOpenLoadCallback extends f7.a_2 {

    public final AppOpenManager manager;

    public AppOpenLoadCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void b(d7.k_2 loadAdError) {
        FileLogger.logDebug("AppOpenManager",
                "onAdFailedToLoad(): code=" + loadAdError.b
                        + " domain=" + loadAdError.d
                        + " msg=" + loadAdError.c);
        AppOpenManager m = manager;
        // A failed load drops any cached ad, cancels the splash timeout and opens Main at once, so
        // the splash does not wait out the timeout. openMain2 does nothing if Main was already
        // opened.
        m.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        if (m.splashTimeoutActive) {
            FileLogger.logDebug("AppOpenManager", "Anuncio falló al cargar, cancelando timeout.");
            m.handler.removeCallbacks(m.timeoutRunnable);
            m.splashTimeoutActive = false;
        }
        m.openMain2();
    }

    @Override
    public void d(Object ad) {
        ke_2 appOpenAd = (ke_2) ad;
        FileLogger.logDebug("AppOpenManager", "onAdLoaded()");
        AppOpenManager m = manager;
        m.appOpenAd = appOpenAd;
        // This starts the 4-hour freshness window that isAdAvailable checks.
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
