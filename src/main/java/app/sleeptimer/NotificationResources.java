/*
 * Bundles the application context, NotificationManager and Resources of a given Context into final
 * fields, with a static concurrent map from strings to instances.
 */
package app.sleeptimer;

import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;

import java.util.concurrent.ConcurrentHashMap;

public final class NotificationResources {

	public static final ConcurrentHashMap<String, NotificationResources> cache = new ConcurrentHashMap<>();


	public final Context context;
	public final NotificationManager notificationManager;
	public final Resources resources;



	public NotificationResources(Context context) {

		// The system service and resources are read from the caller's context before it is
		// replaced by its application context, which is the one kept.
		NotificationManager m = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Resources res = context.getResources();
		context = context.getApplicationContext();

		this.context = context;
		this.notificationManager = m;
		this.resources = res;
	}

}
