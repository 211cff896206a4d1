package ads;

import android.util.Log;

import d7.k_2;

/**
 * Debug-logs a precache that returned no ad; error.c must be a String.
 */
public final class PrecacheFailureLogger extends d7.b_2 {
    @Override
    public final void b(k_2 error) {
        Log.d("AdsNativo", "precarga sin anuncio: " + (String) error.c);
    }
}
