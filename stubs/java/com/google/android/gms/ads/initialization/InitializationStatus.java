package com.google.android.gms.ads.initialization;

/**
 * Stand-in (Google Mobile Ads SDK): the status handed to the initialization listener. The app
 * reads none of it.
 */
public interface InitializationStatus {
}
