package com.google.android.gms.ads;

/**
 * Stand-in (Google Mobile Ads SDK): the events of a full-screen ad that is shown. The stand-in
 * never has an ad to show, so it never calls these.
 */
public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
