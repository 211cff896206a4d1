/*
 * Starts a tracking session for an ad view and forwards lifecycle callbacks. a() creates the
 * session through AdServices.instance.sessionHelper when the config enables it, registers the ad's
 * views, and sends "onSdkLoaded"; y records that this succeeded. q() and y() first check b(), and
 * when it is true they delegate to the lifecycle object z; otherwise they run a() until y is set,
 * and y() also sends "onSdkImpression" once a session exists. The entry points are synchronized on
 * this instance, so two threads cannot set up the session at the same time.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import flags.FlagRegistry;
import services.AdServices;
import version.VersionInfo;

public final class o00 implements d30, w20 {
    /**
     * x is null until sessionHelper.b returns a session.
     */
    public pd0 x;
    /**
     * y becomes true only after the session is registered, started and the loaded event is sent.
     */
    public boolean y;
    public final Context t;
    public final iw u;
    public final el0 v;
    public final VersionInfo w;
    public final od0 z;

    public o00(
            Context context,
            iw adView,
            el0 config,
            VersionInfo identity,
            od0 lifecycle) {
        this.t = context;
        this.u = adView;
        this.v = config;
        this.w = identity;
        this.z = lifecycle;
    }

    public final synchronized void a() {
        el0 adConfig = v;
        // Setup proceeds only when config flag T is set, the ad view is non-null and
        // sessionHelper.j(context) returns true; otherwise nothing changes and a later callback
        // retries.
        if (adConfig.T) {
            iw adViewReference = u;
            if (adViewReference != null) {
                AdServices services = AdServices.instance;
                if (services.sessionHelper.j(t)) {
                    VersionInfo id = w;
                    // Built from the major and minor version numbers, for example 23 and 1 give
                    // "23.1".
                    String partnerName = id.majorVersion + "." + id.minorVersion;
                    ie0 verificationMode = adConfig.V;
                    String accessMethod = null;
                    // accessMethod stays null only when o() returns 2; any other value gives
                    // "javascript".
                    if (verificationMode.o() - 1 != 1) {
                        accessMethod = "javascript";
                    }
                    int creativeType;
                    int impressionOwner;
                    // o() of 1 selects 2 and 3; otherwise a config e of 1 selects 3 and 1, and
                    // anything else selects 1 and 1.
                    if (verificationMode.o() == 1) {
                        creativeType = 2;
                        impressionOwner = 3;
                    } else if (adConfig.e == 1) {
                        creativeType = 3;
                        impressionOwner = 1;
                    } else {
                        creativeType = 1;
                        impressionOwner = 1;
                    }
                    String verificationParameters = adConfig.l0;
                    x =
                            services.sessionHelper.b(
                                    creativeType,
                                    impressionOwner,
                                    adViewReference.r(),
                                    partnerName,
                                    accessMethod,
                                    verificationParameters);
                    pd0 session = x;
                    // sessionHelper.b may return null, and then y stays false so that a later
                    // callback tries again.
                    if (session != null) {
                        xo0 handle = session.a;
                        // With flag B5 on, the r() view is registered and each view from X() is
                        // added through its own kd0; otherwise only the O() view is registered.
                        if ((Boolean) FlagRegistry.instance.values.a(ph.B5)) {
                            u40 api = services.sessionHelper;
                            api.h(handle, adViewReference.r());
                            ArrayList views = adViewReference.X();
                            int size = views.size();
                            for (int i = 0; i < size; i++) {
                                View view = (View) views.get(i);
                                u40 api2 = AdServices.instance.sessionHelper;
                                api2.o(new kd0(handle, view, 0));
                            }
                        } else {
                            View view2 = adViewReference.O();
                            u40 api3 = services.sessionHelper;
                            api3.h(handle, view2);
                        }
                        // The session is handed to the ad view and started with i(handle) before y
                        // is set and "onSdkLoaded" is sent.
                        adViewReference.L0(x);
                        AdServices.instance.sessionHelper.i(handle);
                        y = true;
                        adViewReference.q(
                                "onSdkLoaded",
                                new androidx.collection.f_2(0));
                    }
                }
            }
        }
    }

    /**
     * True only when flag C5 is on and z currently holds a non-null f.
     */
    public final boolean b() {
        kh flag = ph.C5;
        if (((Boolean) FlagRegistry.instance.values.a(flag)).booleanValue()) {
            od0 lifecycle = z;
            n6_2 current;
            // f is read under the lifecycle object's own lock.
            synchronized (lifecycle) {
                current = lifecycle.f;
            }
            return current != null;
        }
        return false;
    }

    @Override
    public final synchronized void q() {
        if (b()) {
            z.b();
        } else if (!y) {
            a();
        }
    }

    @Override
    public final synchronized void y() {
        if (b()) {
            z.a();
        } else {
            if (!y) {
                a();
            }
            // The impression event needs a session; if a() has just failed, x is null and the
            // event is skipped.
            if (v.T && x != null) {
                um adViewRef = u;
                if (adViewRef != null) {
                    adViewRef.q(
                            "onSdkImpression",
                            new androidx.collection.f_2(0));
                }
            }
        }
    }
}
