/*
 * This entry screen hides the system bars and then hands off either through the open-ad manager or
 * by launching MainActivity directly. A 15 s timeout runnable is always posted. If the
 * "remote_config" prefs lack "ya_leido", a background thread starts together with a 6 s delayed
 * NoticeTask. Otherwise openNextScreen runs at once, backed by a 5.5 s runnable. The static
 * AppOpenManager.mainOpened flag is shared between paths so only one of them starts MainActivity.
 * Pending callbacks are removed in onPause and onDestroy.
 */
package belnolix.com.myradio;

import androidx.activity.EdgeToEdge;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;

import app.myradio.background.BackgroundTask;

import base.BaseActivity;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import app.ads.AppSettings;

import controls.DecorViewHolder;

import insets.InsetsController;

import app.listeners.AppOpenManager;
import app.listeners.FileLogger;
import app.listeners.SplashFallbackRunnable;

import app.sleep.NoticeTask;

import views.InsetsControllerApi26;
import views.InsetsControllerApi30;
import views.InsetsControllerApi35;
import views.InsetsControllerLegacy;

public class SplashActivity extends BaseActivity {
    public static final int defaultMode;

    /**
     * This runnable is posted as the 5.5 s backup; timeoutRunnable below is the 15 s timeout.
     */
    public final Runnable mainRunnable = new SplashFallbackRunnable(this, 1);
    public final Runnable timeoutRunnable = new SplashFallbackRunnable(this, 0);
    /**
     * Uses the main looper so posted runnables run on the UI thread and can be cancelled in
     * onPause and onDestroy.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    static {
        defaultMode = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        View decorView = window.getDecorView();
        DecorViewHolder holder = new DecorViewHolder(decorView);
        int sdk = Build.VERSION.SDK_INT;
        InsetsController ic;
        // Picks an insets implementation by API level: 35 and up, 30 to 34, 26 to 29, or below 26.
        if (sdk >= 35) {
            ic = new InsetsControllerApi35(window, holder);
        } else if (sdk >= 30) {
            ic = new InsetsControllerApi30(window, holder);
        } else if (sdk >= 26) {
            ic = new InsetsControllerApi26(window, holder);
        } else {
            ic = new InsetsControllerLegacy(window, holder);
        }
        ic.configureBehavior();
        ic.hide(519);
        setContentView(R.layout.activity_splash);
        SharedPreferences prefs = getSharedPreferences("app_state", MODE_PRIVATE);
        boolean firstLaunch = !prefs.getBoolean("first_launch_done", false);
        // Log de diagnóstico con el flag de primer arranque pendiente
        FileLogger.logDebug("SplashActivity",
                "SplashActivity.onCreate | isFirstLaunchPending=" + firstLaunch);
        // Resetear flag mainOpened para nuevos cold-starts
        AppOpenManager.mainOpened = false;
        // Timeout de seguridad a los 15 s
        Runnable timeoutRunnable = this.timeoutRunnable;
        Handler handler = this.handler;
        handler.postDelayed(timeoutRunnable, 15000);
        // ── Pre-carga XML en segundo plano durante el primer arranque (si no se leyó antes) ──
        boolean xmlAlreadyRead = getSharedPreferences("remote_config", MODE_PRIVATE)
                .contains("ya_leido");
        if (!xmlAlreadyRead) {
            // Tarea diferida 6 s mientras dura la primera carga
            final Handler primerHandler = new Handler(Looper.getMainLooper());
            // A one-element array acts as a mutable holder that NoticeTask receives by reference.
            final boolean[] primerDone = {false};
            var showIconRunnable = new NoticeTask(19, this, primerDone);
            primerHandler.postDelayed(showIconRunnable, 6000);

            // The thread receives the same handler and the 6 s runnable posted just above.
            var primerThread = new Thread(new BackgroundTask(this, primerHandler, showIconRunnable, 10), "xml-primer-arranque");
            primerThread.start();
        } else {
            // Remote config was already read, so the hand-off starts immediately.
            openNextScreen();
            // ── Red de seguridad a los 5.5 s ──
            Runnable mainRunnable = this.mainRunnable;
            handler.postDelayed(mainRunnable, 5500);
        }
    }

    /**
     * With a manager present, it gets this activity, and then it either fetches an ad or, in
     * "regreso" mode (case-insensitive), does nothing further here. With no manager, or on any
     * exception, it starts MainActivity with NEW_TASK|CLEAR_TOP and finishes, unless mainOpened is
     * already true.
     */
    public void openNextScreen() {
        try {
            MyApplication app = (MyApplication) getApplication();
            AppOpenManager manager = app.adsManager;
            if (manager != null) {
                manager.currentActivity = this;
                if ("regreso".equalsIgnoreCase(AppSettings.showOnLaunchMode)) {
                    FileLogger.logDebug("AppOpenManager", "Open Ad en modo 'regreso': no se muestra al abrir la app.");
                    // En este modo no se llama a fetchAd2() al abrir la app.
                } else {
                    manager.fetchAd2();
                }
            } else {
                // Fallback seguro si el gestor de anuncios falla al inicializar: evitar bloquear en SplashActivity
                FileLogger.logWarning("OpenAdsManager no disponible: saltando a MainActivity.");
                // Solo navegar si no hay otro handler ya navegando
                if (!AppOpenManager.mainOpened) {
                    // Set before starting the activity so any later check of the flag skips a
                    // second launch.
                    AppOpenManager.mainOpened = true;
                    Intent i = new Intent(this, MainActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    finish();
                }
            }
        } catch (Exception e) {
            FileLogger.logError("SplashActivity", "Error iniciando flujo de App Open Ad: " + e.getMessage());
            // Fallback de último recurso en caso de error grave
            if (!AppOpenManager.mainOpened) {
                AppOpenManager.mainOpened = true;
                Intent i = new Intent(this, MainActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelar la red de seguridad de 5.5 s
        handler.removeCallbacks(mainRunnable);
    }

    @Override
    public void onDestroy() {
        // Both callbacks are removed so neither runs against a destroyed activity.
        handler.removeCallbacks(mainRunnable);
        handler.removeCallbacks(timeoutRunnable);
        super.onDestroy();
    }
}
