package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/**
 * Stand-in for R8's renamed copy of NotificationCompat.Builder, with the members the app's
 * receivers use: D the notification (icon, sound, vibration), e title, f text, g content intent,
 * j priority, v category, x colour; b limits a text's length, c sets a flag, e sets the style, a
 * builds. a() hands all of it on to the real NotificationCompat.Builder.
 */
public class p_2 {
    public final Context context;
    public final String channelId;
    public final Notification D = new Notification();
    public CharSequence e;
    public CharSequence f;
    public PendingIntent g;
    public int j;
    public String v;
    public int x;
    public n_2 style;

    public p_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public static CharSequence b(CharSequence text) {
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }

    public final void c(int flag, boolean on) {
        D.flags = on ? (D.flags | flag) : (D.flags & ~flag);
    }

    public final void e(n_2 style) {
        this.style = style;
    }

    public final Notification a() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(D.icon).setContentTitle(e).setContentText(f).setContentIntent(g)
                .setPriority(j).setCategory(v).setColor(x);
        if (style != null) builder.setStyle(new NotificationCompat.BigTextStyle().bigText(style.b));
        if (D.sound != null) builder.setSound(D.sound, D.audioStreamType);
        if (D.vibrate != null) builder.setVibrate(D.vibrate);
        Notification notification = builder.build();
        notification.flags |= D.flags;
        if (D.audioAttributes != null) notification.audioAttributes = D.audioAttributes;
        return notification;
    }
}
