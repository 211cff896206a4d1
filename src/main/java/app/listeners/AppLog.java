package app.listeners;

/**
 * Debug lines of the start-up flow, under the splash tag, to logcat and the file log.
 */
public final class AppLog {

    public static void d(final String message) {
        FileLogger.logDebug("SplashActivity", message);
    }
}
