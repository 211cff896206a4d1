package ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Provides a singleton Handler associated with the main (UI) looper.
 * <p>
 * Useful for posting actions back to the main thread from any thread
 * (e.g., background tasks or callbacks) to safely update UI elements
 * or perform tasks that require main-thread execution.
 */
public abstract class MainThreadHandler {

    /**
     * Singleton {@link Handler} tied to the main thread.
     * Use this to schedule tasks or update UI-related components
     * regardless of the calling thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
