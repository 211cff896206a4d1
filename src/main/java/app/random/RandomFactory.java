package app.random;

import app.device.DeviceInfo;

import app.platformrandom.FallbackRandom;

/**
 * Shared provider for the active random-number backend.
 */
public abstract class RandomFactory {

    public static final DefaultHelper defaultHelper =
            new DefaultHelper();

    /** Selected implementation: the pooled source below SDK 34, the fallback otherwise. */
    public static final RandomSource random = (DeviceInfo.sdkVersion != null && DeviceInfo.sdkVersion < 34) ? new PooledRandom() : new FallbackRandom();

    /**
     * Both constructors keep no state, since every field here is static.
     */
    public RandomFactory() {}

    /**
     * The int argument is ignored.
     */
    public RandomFactory(int i) {}
}
