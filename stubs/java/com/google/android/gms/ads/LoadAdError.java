package com.google.android.gms.ads;

/**
 * Stand-in (Google Mobile Ads SDK): why a load failed. The stand-in's loads all fail with
 * {@link #noFill()}.
 */
public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The stand-in's only answer: code 3, "No fill.". */
    static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", MobileAds.ERROR_DOMAIN);
    }

    /** Tells a load callback, on the main thread as the SDK does, that no ad was found. */
    public static void failLater(AdLoadCallback<?> callback) {
        MobileAds.MAIN.post(() -> callback.onAdFailedToLoad(noFill()));
    }

    /** The same for a listener of a banner or native ad load. */
    public static void failLater(AdListener listener) {
        MobileAds.MAIN.post(() -> listener.onAdFailedToLoad(noFill()));
    }
}
