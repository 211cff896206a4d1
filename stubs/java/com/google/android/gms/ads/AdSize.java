package com.google.android.gms.ads;

/**
 * Stand-in (Google Mobile Ads SDK): a banner size in dp.
 */
public final class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);

    public AdSize(int width, int height) {
    }
}
