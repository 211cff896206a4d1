package ads;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Receives a loaded {@link NativeAd} and shows it in the target {@link ViewGroup}.
 */
public final class NativeAdLoader implements NativeAd.OnNativeAdLoadedListener {

    /**
     * Container where the ad view will be placed.
     */
    public final ViewGroup container;

    /**
     * Context used to show the ad.
     */
    public final  Context context;

    /**
     * Not used here except to be passed unchanged to the call that shows the ad.
     */
    public final boolean animated;

    /**
     * Creates a new {@code NativeAdLoader} for the given container.
     */
    public NativeAdLoader(Context context, ViewGroup container, boolean animated) {
        this.container = container;
        this.context = context;
        this.animated = animated;
    }

    /**
     * Called when a native ad is loaded. Releases the ad if the container is
     * no longer attached to a window, otherwise shows it in the container.
     */
    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        // The container is checked when the ad arrives, because loading is asynchronous and the
        // container may have left its window in the meantime.
        if (!container.isAttachedToWindow()) {
            ad.destroy();
            return;
        }
        android.support.v4.media.session.a_2.L(context, container, ad, animated);
    }
}
