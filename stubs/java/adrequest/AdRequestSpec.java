package adrequest;

import com.google.android.gms.ads.AdRequest;

/**
 * The Mobile Ads SDK's AdRequest under the name that the app uses, made from its builder.
 * Stand-in: see stubs/java/com/google/android/gms/ads.
 */
public class AdRequestSpec extends AdRequest {

    public AdRequestSpec(RequestBuilder builder) {
        super(builder);
    }
}
