package com.google.android.gms.ads.preload;

import com.google.android.gms.ads.AdFormat;

/**
 * Stand-in (Google Mobile Ads SDK): what to preload, an ad unit and format with a buffer size.
 * The stand-in preloads nothing, so it keeps none of them.
 */
public class PreloadConfiguration {

    protected PreloadConfiguration(Builder builder) {
    }

    public static class Builder {

        public Builder(String adUnitId, AdFormat format) {
        }

        public Builder setBufferSize(int bufferSize) {
            return this;
        }

        public PreloadConfiguration build() {
            return new PreloadConfiguration(this);
        }
    }
}
