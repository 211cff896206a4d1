package ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.ads.AppSettings;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

/**
 * Puts a banner ad into a screen's banner container and loads it. With banners off
 * (AppSettings.showIntro, which also sets the main screen's ad container) the container is hidden.
 */
public final class BannerLoader {

    public static void showBanner(Activity activity, ViewGroup container, AdListener listener) {
        if (activity == null || container == null) {
            return;
        }
        if (!AppSettings.showIntro) {
            container.setVisibility(View.GONE);
            return;
        }
        AdView adView = new AdView(activity);
        adView.setAdUnitId(activity.getString(R.string.banner_ad_unit));
        adView.setAdSize(AdSize.BANNER);
        if (listener != null) {
            adView.setAdListener(listener);
        }
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
