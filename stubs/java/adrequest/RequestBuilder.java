package adrequest;

import com.google.android.gms.ads.AdRequest;

/**
 * The Mobile Ads SDK's AdRequest.Builder under the name that the app uses (the int is the kind of
 * builder that R8 merged; the app builds kind 1, a plain ad request). Stand-in: see
 * stubs/java/com/google/android/gms/ads.
 */
public class RequestBuilder extends AdRequest.Builder {

    public RequestBuilder(int kind) {
    }
}
