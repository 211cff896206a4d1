package com.google.android.gms.ads.preload;

/**
 * Stand-in (Google Mobile Ads SDK): the preload events' callback. The stand-in preloads no ad, so
 * it tells nothing.
 */
public abstract class PreloadCallbackV2 {
}
