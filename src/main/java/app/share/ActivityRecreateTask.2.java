// Left out of the build: the library mode of the merged ActivityRecreateTask (mode 1: AndroidX core's ActivityRecreator, recreating an activity through reflection on API 26/27; the built class recreates through Activity.recreate()), which needs AndroidX core's package-private ActivityRecreator internals; no job of the app constructs it.
import android.app.Application;
import android.os.Build;
import androidx.core.app.ActivityRecreator;

import app.dispatch.MultiTaskRunnable;

            /**
             * Mode 1 recreates the activity unless it is finishing. It uses Activity.recreate() on
             * API 28 and later, and whenever a needed reflective piece is missing. Only on API 26
             * and 27 does it request a relaunch through the activity thread.
             */
            case 1:
                if (!activity.isFinishing()) {
                    android.os.Handler h = ActivityRecreator.mainHandler;
                    java.lang.reflect.Method performStopActivity = ActivityRecreator.requestRelaunchActivityMethod;
                    boolean perform = false;
                    int sdk = Build.VERSION.SDK_INT;
                    if (sdk >= 28) {
                        activity.recreate();
                        return;
                    }
                    // On API 26 and 27 the relaunch method is required; without it the plain
                    // recreate is used.
                    if ((sdk == 26 || sdk == 27) && performStopActivity == null) {
                        activity.recreate();
                        return;
                    }
                    if (ActivityRecreator.e == null && ActivityRecreator.d == null) {
                        activity.recreate();
                        return;
                    }
                    try {
                        // The activity's token and its main thread are read by reflection; if
                        // either is null, the code falls back to recreate().
                        Object token = ActivityRecreator.tokenField.get(activity);
                        if (token == null) {
                            activity.recreate();
                            return;
                        }
                        Object activityThread = ActivityRecreator.mainThreadField.get(activity);
                        if (activityThread == null) {
                            activity.recreate();
                            return;
                        }
                        Application app = activity.getApplication();
                        // The lifecycle callbacks are registered, and a runnable carrying the
                        // token is posted, before the relaunch starts.
                        ActivityRecreator.LifecycleCheckCallbacks callbacks = new ActivityRecreator.LifecycleCheckCallbacks(activity);
                        app.registerActivityLifecycleCallbacks(callbacks);
                        h.post(new MultiTaskRunnable(1, callbacks, token));
                        // Only API 26 and 27 take the reflective relaunch; other versions below 28
                        // still call recreate(), with the callbacks registered.
                        if (sdk == 26 || sdk == 27) {
                            perform = true;
                        }
                        try {
                            if (perform) {
                                // API 26/27 need an explicit relaunch request on the activity thread
                                performStopActivity.invoke(activityThread, token, null, null, 0, false, null, null, false, false);
                            } else {
                                activity.recreate();
                            }
                        } finally {
                            // The second runnable, carrying the application and the callbacks, is
                            // posted in finally, so it is queued whether the relaunch succeeds or
                            // throws.
                            h.post(new MultiTaskRunnable(2, app, callbacks));
                        }
                        return;
                    } catch (Throwable throwable) {
                    }
                    // Any reflective failure ends in a plain recreate(), so the activity is still
                    // recreated.
                    activity.recreate();
                }
                /**
                 * A finishing activity is left alone.
                 */
                return;
