package app.random;

import com.google.android.gms.internal.ads.r9_2;

import java.util.Random;

/**
 * {@link RandomSource} whose {@link Random} comes from a shared holder.
 */
public final class PooledRandom extends RandomSource {

    /**
     * The holder is built with the argument 10 and lives as long as this source.
     */
    public final r9_2 pool =
            new r9_2(10);

    /**
     * Returns the {@link Random} currently held by the holder.
     */
    @Override
    public final Random getRandom() {
        // The cast assumes the holder yields a Random; anything else throws ClassCastException.
        return (Random) pool.get();
    }
}
