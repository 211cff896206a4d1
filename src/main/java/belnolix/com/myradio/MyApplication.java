/*
 * When the process starts, this class copies string resources into static configuration fields,
 * points the file logger at a log file, and applies the saved day/night mode before any activity
 * inflates UI. It then loads remote preferences and starts background ad setup on an "ads-init"
 * thread. After that it creates the open-ad manager, schedules reminder checks and sets up push.
 * Each of those last three steps has its own try/catch, so a failure is logged and the later steps
 * still run. adsManager stays null if its constructor threw, and SplashActivity reads that field
 * to choose its path.
 */
package belnolix.com.myradio;

import app.adapter.TaskRunnable;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import app.ads.AppSettings;
import app.ads.RemoteConfigLoader;

import app.listeners.AppOpenManager;
import app.listeners.FileLogger;

import app.push.PushManager;

import belnolix.com.myradio.reminders.ReminderWorker;

import java.io.File;

public class MyApplication extends Application {
    public static final int defaultMode;

    public AppOpenManager adsManager;

    static {
        defaultMode = 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppSettings.configUrl = getString(R.string.api_url);
        // Initialize push configuration
        Context appContext = getApplicationContext();
        // This fallback is used when the push app id or the topic prefix resource is blank. For
        // example, package "a.b.c" becomes "a_b_c".
        String fallbackAppId = appContext.getPackageName().replace('.', '_');
        String baseUrlRes = appContext.getString(R.string.push_panel_url).trim();
        // Adds a trailing slash so relative paths can be appended, so "host/api" becomes
        // "host/api/". An empty value stays empty instead of becoming "/".
        if (!baseUrlRes.isEmpty() && !baseUrlRes.endsWith("/")) baseUrlRes += "/";
        PushManager.baseUrl = baseUrlRes;
        String appIdRes = appContext.getString(R.string.push_app_id).trim();
        PushManager.appId = appIdRes.isEmpty() ? fallbackAppId : appIdRes;
        String topRes = appContext.getString(R.string.push_topic_prefix).trim();
        PushManager.topicPrefix = topRes.isEmpty() ? fallbackAppId : topRes;
        PushManager.token = appContext.getString(R.string.push_events_token).trim();
        
        // getExternalFilesDir returns null when shared storage is unavailable, so the internal
        // files dir is used instead.
        File dir = getExternalFilesDir(null);
        if (dir == null) { 
            dir = getFilesDir(); 
        }
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // If no directory could be obtained, logFile is null.
        FileLogger.logFile = dir != null ? new File(dir, "openads.log") : null;
        FileLogger.logDebug("FileLogger", "=== Session start (" + android.os.Build.MANUFACTURER +
                " " + android.os.Build.MODEL + ", Android " + android.os.Build.VERSION.RELEASE + ") ===");
        FileLogger.logDebug("MyApplication", "MyApplication.onCreate");
        // --- APLICAR ESQUEMA DE COLOR GUARDADO INMEDIATAMENTE ANTES DE CUALQUIER CREACION DE UI ---
        android.content.SharedPreferences prefs = getSharedPreferences("theme_prefs", Context.MODE_PRIVATE);
        // The "theme_prefs"/"mode" entry is the same one SettingsActivity reads. 1 means light, 2
        // means dark, and anything else (including the default 0 and -1) follows the system.
        int mode = prefs.getInt("mode", 0);
        switch (mode) {
            case 1: // Light
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case 2: // Dark
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            default: // System
            case -1:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;
        }

        // Cargar el remote_config ANTES de instanciar el AppOpenManager
        // y de arrancar el thread "ads-init".
        RemoteConfigLoader.loadPreferences(MyApplication.this);
        // Logged after loadPreferences so that AppSettings already holds the loaded value.
        FileLogger.logDebug("MyApplication", "RemoteConfig cargado: openad_enabled=" + AppSettings.showLabels);

        // Iniciar la inicialización de anuncios en segundo plano
        Thread adsInitThread = new Thread(new TaskRunnable(this, 9), "ads-init");
        adsInitThread.start();

        // Inicializar OpenAdsManager de forma segura
        try {
            // If this throws, adsManager remains null and SplashActivity.openNextScreen launches
            // MainActivity directly.
            adsManager = new AppOpenManager(MyApplication.this);
            FileLogger.logDebug("MyApplication", "OpenAdsManager inicializado correctamente");
        } catch (Exception e) {
            FileLogger.logError("MyApplication", "Error al inicializar OpenAdsManager: " + e.getMessage());
        }

        // Programar la verificación de recordatorios
        try {
            ReminderWorker.schedulePeriodicCheck(MyApplication.this);
        } catch (Exception e) {
            FileLogger.logError("MyApplication", "Error al programar ReminderWorker: " + e.getMessage());
        }

        // Inicializar notificaciones push
        try {
            PushManager.initPush(MyApplication.this);
        } catch (Exception e) {
            FileLogger.logError("MyApplication", "Error al inicializar PushService: " + e.getMessage());
        }
    }
}
