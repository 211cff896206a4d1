package app.listeners;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Diagnostic file logger.
 *
 * Mirrors log lines with a timestamp into a file and keeps one rotated
 * backup (openads.log.1). Write failures fall back to Log only.
 */
public abstract class FileLogger {

    /** Lock for synchronized file access. */
    public static final Object LOCK = new Object();

    /** Volatile so other threads see the initialized value. */
    public static volatile File logFile;

    /**
     * SimpleDateFormat is not thread-safe. It is used only inside writeLine under LOCK.
     */
    public static final SimpleDateFormat TIMESTAMP_FORMAT =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    /** Max log file size before rotation (256 KB). */
    private static final long MAX_LOG_SIZE = 256 * 1024;

    /**
     * Always logs under the fixed tag "SplashActivity".
     */
    public static void logWarning(
            final String message
    ) {
        Log.w("SplashActivity", message);
        writeLine("SplashActivity", "W/ " + message);
    }

    /** Always logs under the fixed tag "SplashActivity", like logWarning. */
    public static void logError(final String message) {
        logError("SplashActivity", message);
    }

    public static void logError(final String tag, final String message) {
        Log.e(tag, message);
        writeLine(tag, "E/ " + message);
    }

    public static void logDebug(final String tag, final String message) {
        Log.d(tag, message);
        writeLine(tag, message);
    }

    public static void log(final String tag, final String message) {
        logDebug(tag, message);
    }

    /**
     * Rotates the log file once it reaches {@link #MAX_LOG_SIZE}.
     * Max ~512 KB on disk (file + one .1 backup).
     */
    public static void rotateIfNeeded(final File file) {
        // Files under 262144 bytes (256 × 1024) are left alone.
        if (file.length() < MAX_LOG_SIZE) return;

        // The backup name is fixed and sits in the log file's directory, whatever the log file is
        // called.
        final File backup = new File(file.getParent(), "openads.log.1");
        if (backup.exists()) {
            //noinspection ResultOfMethodCallIgnored
            if (!backup.delete()) return;
        }
        //noinspection ResultOfMethodCallIgnored
        file.renameTo(backup);
    }

    public static void writeLine(final String tag, final String message) {
        final File file = logFile;
        // A null logFile turns file output off, and Log output still happens.
        if (file == null) return;

        // The lock keeps rotation and append from interleaving across threads.
        synchronized (LOCK) {
            try {
                rotateIfNeeded(file);
                // The file is opened in append mode and closed for every line. After a rename,
                // this creates a fresh file.
                try (PrintWriter pw = new PrintWriter(new FileWriter(file, true))) {
                    pw.println(TIMESTAMP_FORMAT.format(new Date()) + " [" + tag + "] " + message);
                }
            } catch (IOException e) {
                // Only IOException is caught here.
                Log.e("FileLogger", "write failed: " + e.getMessage());
            }
        }
    }

}
