/*
 * Bottom sheet for scheduling or cancelling a sleep timer that broadcasts to PauseMusicReceiver.
 * On view creation it reads the stored alarm time to show status and style the cancel button, and
 * wires every button to a SleepTimerClickListener; startSleepTimer sets the alarm and stores its
 * time.
 */
package app.sleeptimer;

import app.myradio.background.AdLoader;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import ads.MainThreadHandler;

import app.listeners.UiTask;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import belnolix.com.myradio.MainActivity;
import belnolix.com.myradio.sleeptimer.PauseMusicReceiver;

public class SleepTimerSheet extends BottomSheetDialogFragment {


	/**
	 * Resolves a theme attribute to a color: if it points at a color resource, that resource is
	 * loaded; otherwise the raw data holds the color itself.
	 */
	public int resolveThemeColor(int attrRes) {
		TypedValue value = new TypedValue();
		requireContext().getTheme().resolveAttribute(attrRes, value, true);
		return value.resourceId != 0
				? requireContext().getColor(value.resourceId)
				: value.data;
	}


	@Override
	public View onCreateView(
			LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState
	) {
		return inflater.inflate(R.layout.sheet_sleep_timer, container, false);
	}


	@Override
	public void onDismiss(DialogInterface dialog) {
		MainActivity mainActivity = getActivity() instanceof MainActivity ? (MainActivity) getActivity() : null;
		// Posts a UiTask with code 2 for the activity 320 ms later; mainActivity is null when the
		// host is not a MainActivity.
		MainThreadHandler.mainHandler.postDelayed(new UiTask(mainActivity, 2), 320L);
		super.onDismiss(dialog);
	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		android.support.v4.media.session.a_2.c = true;
		if (getActivity() instanceof MainActivity) {
			((MainActivity) getActivity()).setSheetShown(true);
		}
		TextView status = view.findViewById(R.id.sleep_status);
		SharedPreferences preferences = SleepTimerScheduler.getInstance(requireContext()).preferences;
		String key = SleepTimerScheduler.scheduledTimeKey;
		// Long.MIN_VALUE is only a fallback; contains is checked first, so a missing key gives
		// null rather than a far-past date.
		Date scheduleTime = preferences.contains(key) ? new Date(preferences.getLong(key, Long.MIN_VALUE)) : null;
		// A stored time at or before now counts as no active timer, so the generic description is
		// shown.
		if (scheduleTime != null && scheduleTime.getTime() > System.currentTimeMillis()) {
			String formattedTime = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(scheduleTime);
			status.setText(getString(R.string.sleep_set, formattedTime));
		} else {
			status.setText(R.string.sleep_desc);
		}

		MaterialButton cancelButton = view.findViewById(R.id.sleep_cancel);
		if (cancelButton != null) {
			SharedPreferences buttonPreferences = SleepTimerScheduler.getInstance(requireContext()).preferences;
			Date scheduledTime = buttonPreferences.contains(key)
					? new Date(buttonPreferences.getLong(key, Long.MIN_VALUE))
					: null;
			boolean hasActiveTimer = scheduledTime != null && scheduledTime.getTime() > System.currentTimeMillis();
			cancelButton.setEnabled(hasActiveTimer);
			int mdTextSecondary = resolveThemeColor(R.attr.mdTextSecondary);
			// Disabled styling keeps the secondary text color's RGB and replaces alpha: 0x30 (48
			// of 255, about 19%) for the background and 0x99 (153, 60%) for the text.
			cancelButton.setBackgroundTintList(ColorStateList.valueOf(hasActiveTimer
					? resolveThemeColor(R.attr.mdAccent)
					: (mdTextSecondary & 0xFFFFFF) | (0x30 << 24))
			);
			cancelButton.setTextColor(hasActiveTimer
					? resolveThemeColor(R.attr.mdOnAccent)
					: (mdTextSecondary & 0xFFFFFF) | (0x99 << 24)
			);
		}

		// Indices 0 to 5 map to the durations in SleepTimerClickListener; the cancel button uses
		// 6, which falls through to its cancel branch.
		view.findViewById(R.id.sleep_15).setOnClickListener(new SleepTimerClickListener(this, 0));
		view.findViewById(R.id.sleep_30).setOnClickListener(new SleepTimerClickListener(this, 1));
		view.findViewById(R.id.sleep_45).setOnClickListener(new SleepTimerClickListener(this, 2));
		view.findViewById(R.id.sleep_60).setOnClickListener(new SleepTimerClickListener(this, 3));
		view.findViewById(R.id.sleep_90).setOnClickListener(new SleepTimerClickListener(this, 4));
		view.findViewById(R.id.sleep_120).setOnClickListener(new SleepTimerClickListener(this, 5));
		view.findViewById(R.id.sleep_cancel).setOnClickListener(new SleepTimerClickListener(this, 6));
	}


	@Override
	public int getTheme() {
		return R.style.Theme_MyRadio_BottomSheet;
	}


	/**
	 * Schedules the pause broadcast minutes from now, replacing any earlier alarm made with the
	 * same PendingIntent, then confirms with a toast and closes the sheet.
	 */
	public void startSleepTimer(int minutes) {
		Context context = requireContext();
		SleepTimerScheduler scheduler = SleepTimerScheduler.getInstance(context);
		// Splits the duration, e.g. 90 gives hours 1 and extraMinutes 30; Java's remainder keeps
		// the sign, so -30 gives 0 and -30.
		int hours = minutes / 60;
		int extraMinutes = minutes % 60;
		try {
			// Negative input throws here and is caught below, so neither the alarm nor the stored
			// time changes.
			if (hours < 0) {
				throw new IllegalArgumentException("Argument hours cannot be negative");
			}
			if (extraMinutes < 0) {
				throw new IllegalArgumentException("Argument minutes cannot be negative");
			}
			Calendar calendar = Calendar.getInstance();
			calendar.add(Calendar.HOUR, hours);
			calendar.add(Calendar.MINUTE, extraMinutes);
			Context appContext = scheduler.context;
			PendingIntent broadcast = PendingIntent.getBroadcast(appContext, 0,
					new Intent(appContext, PauseMusicReceiver.class), PendingIntent.FLAG_IMMUTABLE);
			scheduler.alarmManager.set(AlarmManager.RTC, calendar.getTimeInMillis(), broadcast);
			scheduler.preferences.edit().putLong(SleepTimerScheduler.scheduledTimeKey, calendar.getTimeInMillis()).commit();
		} catch (IllegalArgumentException ignored) {
			// A rejected duration leaves the timer unchanged
		}
		AdLoader.showToast(getActivity(), getString(R.string.sleep_done, minutes));
		dismiss();
	}

}
