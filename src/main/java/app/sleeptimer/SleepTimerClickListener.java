/*
 * Handles taps on the sleep timer sheet, picking the action by the index fixed at construction.
 * Indices 0 to 5 start a timer of 15, 30, 45, 60, 90 or 120 minutes through the sheet; any other
 * index cancels the alarm, clears the stored time, shows a toast and closes the sheet.
 */
package app.sleeptimer;

import app.myradio.background.AdLoader;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import belnolix.com.myradio.sleeptimer.PauseMusicReceiver;

public final class SleepTimerClickListener implements View.OnClickListener {

	public final int index;
	public final SleepTimerSheet sheet;

	public SleepTimerClickListener(SleepTimerSheet sheet, int index) {
		this.index = index;
		this.sheet = sheet;
	}

	@Override
	public void onClick(View v) {
		switch (index) {
			case 0: {
				sheet.startSleepTimer(15);
				break;
			}
			case 1: {
				sheet.startSleepTimer(30);
				break;
			}
			case 2: {
				sheet.startSleepTimer(45);
				break;
			}
			case 3: {
				sheet.startSleepTimer(60);
				break;
			}
			case 4: {
				sheet.startSleepTimer(90);
				break;
			}
			case 5: {
				sheet.startSleepTimer(120);
				break;
			}
			default: {
				SleepTimerScheduler scheduler = SleepTimerScheduler.getInstance(sheet.requireContext());
				Context context = scheduler.context;
				// Context, request code 0 and receiver intent match those in startSleepTimer, so
				// cancel matches and removes that alarm.
				PendingIntent broadcast = PendingIntent.getBroadcast(context, 0,
						new Intent(context, PauseMusicReceiver.class), PendingIntent.FLAG_IMMUTABLE);
				scheduler.alarmManager.cancel(broadcast);
				scheduler.preferences.edit().remove(SleepTimerScheduler.scheduledTimeKey).commit();
				AdLoader.showToast(sheet.getActivity(), sheet.getString(R.string.sleep_off));
				sheet.dismiss();
			}
		}
	}

}
