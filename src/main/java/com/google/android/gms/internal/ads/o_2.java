package com.google.android.gms.internal.ads;

/**
 * The to-do list's progress (an app class that R8 parked under a library name), from
 * AppHelpers.computeStreakStats: a points (tasks completed, repeats included), b days in a row
 * with a task completed, c tasks completed today.
 */
public final class o_2 {
    public final int a;
    public final int b;
    public final int c;

    public o_2(int a, int b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
