package com.google.android.gms.internal.ads;

import java.util.Locale;

/**
 * Small text helpers of the app that the build parked under this name: the device language check
 * and StringBuilder shortcuts.
 */
public final class dh {
    /** True when the device's language is lang (a two-letter code such as "es"). */
    public static boolean x(String lang) {
        return Locale.getDefault().getLanguage().equalsIgnoreCase(lang);
    }

    /** A StringBuilder holding first then second. */
    public static StringBuilder u(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder;
    }

    /** Appends value and end to builder and returns the text. */
    public static String q(StringBuilder builder, int value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    /** Modifier.then: modifier, then other (the puzzle board's size and tap handling). */
    public static h1.l i(h1.l modifier, h1.l other) {
        return modifier.then(other);
    }
}
