package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.preload.PreloadCallbackV2;
import com.google.android.gms.ads.preload.PreloadConfiguration;

import java.util.List;

/**
 * Stand-in for the Google Mobile Ads SDK (play-services-ads is not served, and an ad service is
 * not rebuilt): initialization completes at once and tells its listener on the main thread; a
 * preload keeps nothing, so every poll finds no ad, and every load fails with no fill.
 */
public class MobileAds {

    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        MAIN.post(() -> listener.onInitializationComplete(new InitializationStatus() { }));
    }

    public static void startPreload(Context context, List<PreloadConfiguration> configurations,
            PreloadCallbackV2 callback) {
    }
}
