package adcallbacks;

import com.google.android.gms.ads.preload.PreloadCallbackV2;

/**
 * The Mobile Ads SDK's preload callback under the name that the app uses (the int is the kind
 * that R8 merged; the app passes 8). Stand-in: see stubs/java/com/google/android/gms/ads.
 */
public class PreloadCallback extends PreloadCallbackV2 {

    public PreloadCallback(int kind) {
    }
}
