/*
 * Exposes methods to JavaScript in a WebView of NotificationsActivity. Two of them post
 * TaskRunnable tasks to the UI thread, and one marks every stored inbox item as read.
 */
package app.notifications.bridge;

import app.adapter.TaskRunnable;

import android.content.Context;
import android.webkit.JavascriptInterface;

import app.push.InboxItem;
import app.push.PushManager;

import java.util.ArrayList;

import belnolix.com.myradio.notifications.NotificationsActivity;

public final class NotificationsBridge {
 public final NotificationsActivity activity;

    public NotificationsBridge(NotificationsActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void close() {
        // JavaScript interface calls arrive off the UI thread, so the work is posted with
        // runOnUiThread.
        activity.runOnUiThread(new TaskRunnable(activity, 15));
    }

    @JavascriptInterface
    public void markAllRead() {
        Context ctx = activity.getApplicationContext();
        ArrayList<InboxItem> items = PushManager.loadInbox(ctx);
        boolean changed = false;
        for (InboxItem it : items) {
            if (!it.read) {
                it.read = true;
                changed = true;
            }
        }
        // The inbox is written back only if at least one item was unread, so an all-read inbox is
        // left as stored.
        if (changed) PushManager.saveInbox(ctx, items);
    }

    @JavascriptInterface
    public void notifyReady() {
        TaskRunnable r = new TaskRunnable(this, 14);
        activity.runOnUiThread(r);
    }
}
