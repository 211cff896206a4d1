package com.google.android.gms.ads;

/**
 * Stand-in (Google Mobile Ads SDK): the events of a banner or native ad load; the stand-in only
 * ever reports a failed load.
 */
public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
