package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in (Google Mobile Ads SDK): an app-open ad. Every load fails with no fill and every poll
 * finds none, so no instance is ever made.
 */
public abstract class AppOpenAd {

    public static void load(Context context, String adUnitId, AdRequest request,
            AppOpenAdLoadCallback callback) {
        LoadAdError.failLater(callback);
    }

    public static AppOpenAd pollAd(Context context, String adUnitId) {
        return null;
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);

    /** Told when an app-open ad has loaded or failed to load. */
    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
