package ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Debug-logs a precache that returned no ad, with the load error's message.
 */
public final class PrecacheFailureLogger extends AdListener {
    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        Log.d("AdsNativo", "precarga sin anuncio: " + error.getMessage());
    }
}
