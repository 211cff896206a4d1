/*
 * Runnable that calls PushManager.flushEvents on a stored context; PushManager starts it on new
 * threads, keeping the upload off the caller's thread.
 */
package app.push;

import android.content.Context;

public final class EventFlushTask implements Runnable {
    public final int mode; public final Context context;
    public EventFlushTask(Context context, int mode) { this.mode = mode; this.context = context; }
    @Override public final void run() {
        if (mode == 0) PushManager.flushEvents(context);
        else PushManager.flushEvents(context);
    }
}
