/*
 * Holds the default SharedPreferences, AlarmManager and application context used by the sleep
 * timer, with one shared instance per package name in a concurrent map.
 */
package app.sleeptimer;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.concurrent.ConcurrentHashMap;

public final class SleepTimerScheduler {


	/**
	 * Key for the alarm time in epoch milliseconds; a stored future value is what the sheet treats
	 * as an active timer.
	 */
	public static final String scheduledTimeKey = SleepTimerScheduler.class.getName() + ".scheduledTime";

	public static final ConcurrentHashMap<String, SleepTimerScheduler> instances = new ConcurrentHashMap<>();


	public final Context context;
	public final SharedPreferences preferences;
	public final AlarmManager alarmManager;



	public SleepTimerScheduler(Context context) {

		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		AlarmManager a = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		context = context.getApplicationContext();

		this.context = context;
		this.preferences = pref;
		this.alarmManager = a;
	}


	/**
	 * Get application-scoped instance.
	 *
	 * @param context Context used to obtain the scheduler instance (required)
	 */
	public static SleepTimerScheduler getInstance(Context context) {
		if (context == null) throw new NullPointerException("Argument context cannot be null");
		String key = context.getPackageName();
		// A new instance is built on every call, but putIfAbsent keeps whichever was stored first
		// for the key; a null return means this one was stored, so it is read back from the map.
		SleepTimerScheduler instance = new SleepTimerScheduler(context);
		instance = instances.putIfAbsent(key, instance);
		return instance != null ? instance : instances.get(key);
	}

}
