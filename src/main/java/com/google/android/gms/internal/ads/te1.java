package com.google.android.gms.internal.ads;

/**
 * The to-do list's usage counter as TodoFragment reads it from uso_prefs (an app class that R8
 * parked under a library name): a reminders earned (the reminder limit), b points, c seconds of
 * use today, d changes today, e whether today's reward was paid.
 */
public final class te1 {
    public final int a;
    public final int b;
    public final int c;
    public final int d;
    public final boolean e;

    public te1(int a, int b, int c, int d, boolean e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
