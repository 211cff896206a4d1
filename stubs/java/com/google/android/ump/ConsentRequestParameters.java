package com.google.android.ump;

/**
 * Stand-in (User Messaging Platform): the parameters of a consent information update. The
 * stand-in needs none.
 */
public class ConsentRequestParameters {

    public static final class Builder {

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
