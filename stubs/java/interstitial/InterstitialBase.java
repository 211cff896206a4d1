package interstitial;

import android.content.Context;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.internal.ads.tm;

/**
 * The Mobile Ads SDK's InterstitialAd under the name that the app uses; it hands on to the SDK
 * stand-in (stubs/java/com/google/android/gms/ads). load is the SDK's own.
 */
public abstract class InterstitialBase extends InterstitialAd {

    /** The SDK's pollAd: a preloaded interstitial of that unit, or null. */
    public static tm findPreloaded(Context context, String adUnitId) {
        return (tm) pollAd(context, adUnitId);
    }

    public final void setContentCallback(FullScreenContentCallback callback) {
        setFullScreenContentCallback(callback);
    }
}
