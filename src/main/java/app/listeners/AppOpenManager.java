/*
 * Decides when an app-open ad is loaded and shown, and when the app moves from SplashActivity to
 * MainActivity. Activity callbacks keep currentActivity on the latest started or resumed activity,
 * and process callbacks mark trips to background and warm resumes. fetchAd2 skips the ad, shows a
 * cached one, takes a preloaded one, or starts a request whose AppOpenLoadCallback writes
 * appOpenAd and loadTime back and then calls showLoadedAd or openMain2. The static flags, the
 * splash flags and the handler holding timeoutRunnable are shared by all these paths.
 */
package app.listeners;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.util.Date;

import app.ads.AppSettings;
import app.ads.RemoteConfigLoader;
import app.background.tasks.DispatchingTask;
import belnolix.com.myradio.MainActivity;
import belnolix.com.myradio.MyApplication;
import belnolix.com.myradio.SplashActivity;

public class AppOpenManager implements DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {

    public final MyApplication application;
    public AppOpenLoadCallback loadCallback;
    /**
     * Static, so it spans every manager instance; set just before an ad is shown and cleared when
     * a load fails, and while true showLoadedAd refuses to show.
     */
    public static boolean isShowingAd = false;
    public Activity currentActivity;
    /**
     * Static guard that lets openMain2 start MainActivity only once while it stays true.
     */
    public static boolean mainOpened = false;
    /**
     * Bound to the main looper, so timeoutRunnable runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Set when fetchAd2 posts the splash timeout and cleared by showLoadedAd's fallback or a
     * failed load; while true, onStart skips fetching and fetchAd2 holds back an already cached
     * ad.
     */
    public boolean splashTimeoutActive = false;
    /**
     * When true, a late successful load only caches the ad; onStart resets it on each warm resume.
     */
    public boolean splashWindowExpired = false;
    /**
     * Set by onStop and never reset here; until it is true, onStart ignores the process start.
     */
    public  boolean hasBeenBackgrounded = false;

    public AppOpenAd appOpenAd = null;
    public final DispatchingTask timeoutRunnable;
    public long loadTime = 0;

    /**
     * The activity the ad was shown on; onActivityDestroyed keeps currentActivity when that
     * activity is destroyed.
     */
    public Activity adActivity = null;

    public AppOpenManager(MyApplication application) {
        this.application = application;
        // Both registrations happen here, so activity tracking and the onStart/onStop hooks are
        // live as soon as the manager exists.
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        this.timeoutRunnable = new DispatchingTask(this, 8);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
    }

    @Override
    public void onResume(LifecycleOwner owner) {
    }

    /**
     * Checks run in a fixed order: remote switch, first-launch rule, cached ad, preload buffer,
     * then a new request; each step returns once it has handled the ad.
     */
    public void fetchAd2() {
        FileLogger.logDebug("AppOpenManager", "fetchAd() llamado | currentActivity=" + (currentActivity == null ? "null" : currentActivity.getClass().getSimpleName()) +
                " | hasBeenBackgrounded=" + this.hasBeenBackgrounded +
                " | splashWindowExpired=" + this.splashWindowExpired +
                " | isSplashAdLogicActive=" + this.splashTimeoutActive);

        if (!AppSettings.showLabels) {
            FileLogger.logDebug("AppOpenManager", "Open Ad deshabilitado por RemoteConfig (XML).");
            // Si estamos en SplashActivity y no se va a cargar el anuncio,
            // abrir MainActivity INMEDIATAMENTE.
            if (currentActivity instanceof SplashActivity) {
                // Only the splash screen has to be moved on; a warm resume on another activity
                // stays where it is.
                openMain2();
            }
            return;
        }

        // Política AdMob: los App Open Ads no deben mostrarse en el primer arranque
        // inmediatamente después de la instalación de la app.
        SharedPreferences prefs = application.getSharedPreferences("app_state", Context.MODE_PRIVATE);
        // A missing key reads as false, so a fresh install counts as its first launch; this class
        // only reads the flag.
        boolean firstLaunchDone = prefs.getBoolean("first_launch_done", false);
        if (!firstLaunchDone) {
            FileLogger.logDebug("AppOpenManager", "Primer arranque post-instalación: omitiendo App Open Ad (política AdMob).");
            if (currentActivity instanceof SplashActivity) {
                openMain2();
            }
            return;
        }

        if (isAdAvailable()) {
            FileLogger.logDebug("AppOpenManager", "Anuncio ya disponible.");
            // While the splash timeout is pending, a cached ad is left for the splash logic
            // instead of being shown here.
            if (splashTimeoutActive) {
                FileLogger.logDebug("AppOpenManager", "Ad disponible, pero esperando lógica de Splash.");
                return;
            } else {
                showLoadedAd();
                return;
            }
        }

        // ── Intentar obtener del buffer de PreloadCallback
        // primero (ad ya cargado) para reducir latencia en cold start del splash.
        Context ctx = application;
        String adId = ctx.getResources().getString(R.string.app_open_ads);
        AppOpenAd preloaded = null;
        try {
            // pollAd() no declara RemoteException; esto mantiene válido el catch.
            if (false) {
                throw (RemoteException) null;
            }
            AppOpenAd preloader = AppOpenAd.pollAd(ctx, adId);
            // A null result just falls through to a normal load request below.
            if (preloader == null) {
                Log.w("Ads", "Failed to obtain an App Open ad from the preloader.", null);
            } else {
                preloaded = preloader;
            }
        } catch (RemoteException e) {
            Log.w("Ads", "#007 Could not call remote method.", e);
        }

        if (preloaded != null) {
            FileLogger.logDebug("AppOpenManager", "AppOpenAd obtenido desde preload buffer");
            appOpenAd = preloaded;
            // The preloaded ad gets a fresh load time, so its availability window starts now.
            loadTime = new Date().getTime();
            if (splashTimeoutActive) {
                // The timeout is cancelled but splashTimeoutActive stays true, so showLoadedAd's
                // fallback can still clear it and open MainActivity.
                handler.removeCallbacks(timeoutRunnable);
            }
            // Guardia de activity ya integrada — delegar completamente a showLoadedAd().
            showLoadedAd();
            return;
        }

        // The flag keeps it to one timeout per splash, even if fetchAd2 runs again before it
        // fires.
        if (currentActivity instanceof SplashActivity && !splashTimeoutActive) {
            FileLogger.logDebug("AppOpenManager", "Iniciando lógica de Splash Ad con timeout.");
            splashTimeoutActive = true;
            handler.postDelayed(timeoutRunnable, 4000);
        }

        loadCallback = new AppOpenLoadCallback(this);
        AdRequest.Builder adRequest = new AdRequest.Builder();
        AdRequest request = adRequest.build();

        Context context = application;
        AppOpenAd.load(context, context.getResources().getString(R.string.app_open_ads), request, loadCallback);
        FileLogger.logDebug("AppOpenManager", "Solicitud de anuncio enviada");
    }

    @Override
    public void onPause(LifecycleOwner owner) {
    }

    public boolean isAdAvailable() {
        // Both values are epoch milliseconds and 14,400,000 ms is 4 hours: an ad loaded at 10:00
        // stays available until just before 14:00, and the strict < makes exactly 4 h unavailable.
        return appOpenAd != null && (new Date().getTime() - this.loadTime) < ((long) 14400000);
    }

    public void openMain2() {
        // mainOpened stops a second launch, and a null currentActivity leaves nothing to start the
        // intent from.
        if (!mainOpened && currentActivity != null) {
            mainOpened = true;
            FileLogger.logDebug("AppOpenManager", "openMain() llamado. Iniciando MainActivity.");
            final Activity activity = currentActivity;

            Intent intent = new Intent(currentActivity, MainActivity.class);
            // CLEAR_TOP reuses an existing MainActivity in the task and closes what sits above it
            // instead of stacking another copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            currentActivity.startActivity(intent);
            if (activity instanceof SplashActivity) {
                // The splash closes with no transition animation and is finished, so Back from
                // MainActivity does not return to it.
                activity.overridePendingTransition(0, 0);
                FileLogger.logDebug("AppOpenManager", "Cerrando SplashActivity.");
                activity.finish();
            }
        } else {
            FileLogger.logDebug("AppOpenManager", "openMain() llamado, pero MainActivity ya está abierta o currentActivity es null.");
        }
    }

    /**
     * Gates run in order: no ad, the remote switch off, or a finishing or destroyed activity
     * return silently; an ad already showing or older than 4 hours returns too, after the splash
     * fallback below.
     */
    public void showLoadedAd() {
        // ── Instrumentación de diagnóstico ──
        String currentName = currentActivity == null ? "null" : currentActivity.getClass().getSimpleName();
        String lifecycleStateStr = "n/a";
        if (currentActivity instanceof LifecycleOwner) {
            lifecycleStateStr = ((LifecycleOwner) currentActivity).getLifecycle().getCurrentState().name();
        }

        FileLogger.logDebug("AppOpenManager", "showLoadedAd entrada | ad=" + (this.appOpenAd != null ? "ok" : "null")
                + " | currentActivity=" + currentName + " state=" + lifecycleStateStr
                + " | isShowingAd=" + isShowingAd
                + " | isAdAvailable=" + this.isAdAvailable()
        );

        final AppOpenAd ad = appOpenAd;
        if (ad == null) {
            return;
        }
        if (!AppSettings.showLabels) {
            FileLogger.logDebug("AppOpenManager", "showLoadedAd abortado: Open Ad deshabilitado por RemoteConfig.");
            return;
        }
        // Bloquear si la activity actual no esta en primer plano.
        Activity cur = currentActivity;
        if (cur == null || cur.isFinishing() || cur.isDestroyed()) {
            FileLogger.logDebug("AppOpenManager", "showLoadedAd abortado: activity actual no visible.");
            return;
        }
        if (isShowingAd || !isAdAvailable() || currentActivity == null || currentActivity.isFinishing()) {
            FileLogger.logDebug("AppOpenManager", "No se puede mostrar el anuncio, abriendo MainActivity");
            // Only the splash path needs the fallback; elsewhere the app just continues without an
            // ad.
            if (splashTimeoutActive) {
                FileLogger.logDebug("AppOpenManager", "Anuncio no listo, pero la lógica de splash estaba activa. Abriendo Main.");
                this.handler.removeCallbacks(timeoutRunnable);
                splashTimeoutActive = false;
                openMain2();
            }
            return;
        }

        // Set before show() so a second call arriving while the ad is up stops at the gate above.
        isShowingAd = true;
        final Activity activity = currentActivity;
        this.adActivity = activity;
        try {
            // The banner with id adView is hidden while the full-screen ad covers the activity; a
            // failure here is logged and does not stop the ad.
            View bannerView = activity.findViewById(R.id.adView);
            if (bannerView != null) {
                bannerView.setVisibility(View.GONE);
                FileLogger.logDebug("AppOpenManager", "Banner oculto para App Open Ad en " + activity.getClass().getSimpleName());
            }
        } catch (Exception e) {
            FileLogger.logError("AppOpenManager", "Error al ocultar banner: " + e.getMessage());
        }

        com.google.ads.mediation.d_2 callback = new com.google.ads.mediation.d_2(this, 1);
            ad.setFullScreenContentCallback(callback);
            ad.show(adActivity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        FileLogger.logDebug("AppOpenManager", "onActivityCreated()");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        FileLogger.logDebug("AppOpenManager", "onActivityStarted()");
        // currentActivity follows the latest started or resumed activity and is what fetchAd2,
        // showLoadedAd and openMain2 act on.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        FileLogger.logDebug("AppOpenManager", "onActivityResumed()");
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        FileLogger.logDebug("AppOpenManager", "onActivityPaused()");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        FileLogger.logDebug("AppOpenManager", "onActivityStopped()");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        FileLogger.logDebug("AppOpenManager", "onActivitySaveInstanceState()");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        FileLogger.logDebug("AppOpenManager", "onActivityDestroyed()");
        // La activity que muestra el anuncio no se suelta aquí.
        if (activity != adActivity && activity == currentActivity) {
            currentActivity = null;
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        FileLogger.logDebug("AppOpenManager", "onStart() del ciclo de vida global — verificando anuncios");

        // Until onStop has run once, the process start is treated as a cold start and skipped.
        if (!hasBeenBackgrounded) {
            FileLogger.logDebug("AppOpenManager", "onStart global ignorado: cold start ya manejado por SplashActivity.");
            return;
        }

        // A warm resume reopens the window, so an ad cached by a late load can be shown through
        // fetchAd2's cached-ad path.
        splashWindowExpired = false;

        if (this.splashTimeoutActive) {
            FileLogger.logDebug("AppOpenManager", "onStart global, pero la lógica de Splash ya está activa.");
            return;
        }

        this.fetchAd2();
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        FileLogger.logDebug("AppOpenManager", "onStop() del ciclo de vida global — app a background");
        this.hasBeenBackgrounded = true;
        // Locking on the class object uses the same monitor as any synchronized static method of
        // RemoteConfigLoader.
        synchronized (RemoteConfigLoader.class) {
            RemoteConfigLoader.cachedXml = null;
            RemoteConfigLoader.cachedXmlTime = 0L;
            RemoteConfigLoader.lastFailureTime = 0L;
        }

        MainActivity.sessionStarted = false;
    }

}
