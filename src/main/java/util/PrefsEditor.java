package util;

import android.util.Log;

/** A debug log line of a message and a number, under the given tag. */
public final class PrefsEditor {
    public static void logValue(String message, int value, String tag) {
        Log.d(tag, message + value);
    }
}
