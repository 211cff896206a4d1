/*
 * Lazily creates one AppWrapper and returns that same instance on every later call, with creation
 * guarded by a lock on the shared holder. When the given context has an application context, the
 * wrapper is built from that instead of the caller's context.
 */
package ui.compat;

import android.content.Context;

import wrapper.AppWrapper;

public final class AppInstanceHolder {
    public AppWrapper cached = null;
    public static final AppInstanceHolder instance = new AppInstanceHolder();

    public static AppWrapper getInstance(Context context) {
        AppWrapper result;
        AppInstanceHolder appInstanceHolder = instance;
        synchronized (appInstanceHolder) {
            if (appInstanceHolder.cached == null) {
                if (context.getApplicationContext() != null) {
                    context = context.getApplicationContext();
                }
                appInstanceHolder.cached = new AppWrapper(context);
            }
            result = appInstanceHolder.cached;
        }
        return result;
    }
}
