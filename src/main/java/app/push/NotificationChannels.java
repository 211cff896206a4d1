/*
 * Creates the high-importance "push_news" channel that PushManager's local notifications post to,
 * named in Spanish when the device language normalizes to "es", else English.
 */
package app.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import java.util.Locale;

public abstract class NotificationChannels {

    // Notification channel for news/section updates
    public static void createNewsChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist only from Android 8.0, and an existing channel is left alone, so the
            // name chosen at first creation stays after a language change.
            if (nm != null && nm.getNotificationChannel("push_news") == null) {
                boolean es = "es".equals(PushManager.normalizeLanguage(Locale.getDefault().getLanguage()));
                CharSequence name = es ? "Novedades" : "News";
                String desc = es ? "Novedades y avisos de la emisora" : "Station news and alerts";
                NotificationChannel ch = new NotificationChannel("push_news", name, NotificationManager.IMPORTANCE_HIGH);
                ch.setDescription(desc);
                nm.createNotificationChannel(ch);
            }
        }
    }
}
