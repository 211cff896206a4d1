package androidx.core.app;

import android.app.Notification;
import android.content.Context;

/**
 * Stand-in for R8's renamed copy of NotificationManagerCompat: b posts a notification. Hands on to
 * the real NotificationManagerCompat.
 */
public class o0_2 {
    public final Context context;

    public o0_2(Context context) {
        this.context = context;
    }

    public final void b(int id, Notification notification) {
        NotificationManagerCompat.from(context).notify(id, notification);
    }
}
