package com.google.android.gms.ads;

/**
 * Stand-in (Google Mobile Ads SDK): an ad request. The stand-in answers every request with no
 * fill, so a request carries nothing.
 */
public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest(Builder builder) {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
