/*
 * Holds the NotificationManager taken from the given Context's system services in a final field
 * set once in the constructor; a static ConcurrentHashMap maps strings to instances.
 */
package app.sleeptimer;

import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;

import java.util.concurrent.ConcurrentHashMap;

public final class NotificationHolder {
	
	public static final ConcurrentHashMap<String, NotificationHolder> instances = new ConcurrentHashMap<>();
	
	
	public final NotificationManager notificationManager;
	
	
	public NotificationHolder(Context context) {
		NotificationManager m = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Resources res = context.getResources();
		context = context.getApplicationContext();
		this.notificationManager = m;
	}
	
}
