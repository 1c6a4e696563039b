/*
 * Schedules a repeating alarm that starts PushService every 20 minutes, at most once per process.
 * The alarm is requested again on boot, on connectivity changes, on user-present and on any other
 * broadcast this receiver gets. The first trigger value comes from a checksum of the Android id.
 */
package com.evrotia.app.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.utils.DeviceUtils;
import com.evrotia.app.utils.TimeUnits;
import com.evrotia.app.utils.UnobsService;

public class AlarmReceiver extends BroadcastReceiver {
	private static final int ALARM_INTERVAL = (int) TimeUnits
			.minutesToMillis(20);

	/**
	 * Static, so it lasts for the process; once true, startAlarm returns at once.
	 */
	private static boolean alarmStarted = false;
	private static Object lock = new Object();

	public static void startAlarm(Context context, String reason) {
		Log.i("Push", "start alarm: " + reason);

		// The unlocked check skips the monitor after setup; the check inside it stops two racing
		// callers from both scheduling.
		if (alarmStarted) {
			return;
		}
		synchronized (lock) {
			if (alarmStarted) {
				return;
			}

			int startOffset = DeviceUtils.md5Checksum(BaoApplication
					.getAndroidId()) % ALARM_INTERVAL;
			// Java's % keeps the dividend's sign, so the remainder lies within ±1,199,999; a
			// checksum of -2,500,000 gives -100,000, flipped to 100,000.
			if (startOffset < 0) {
				startOffset = -startOffset;
			}
			Log.i("Push", "set alarm. start offset=" + startOffset);

			AlarmManager alarm = (AlarmManager) context
					.getSystemService(Context.ALARM_SERVICE);
			// The same service intent and request code 0 yield a matching PendingIntent, so
			// setRepeating replaces any alarm already set with it.
			PendingIntent pendingIntent = PendingIntent.getService(context, 0,
					new Intent(context, PushService.class), 0);
			alarm.setRepeating(AlarmManager.RTC, startOffset,
					ALARM_INTERVAL, pendingIntent);

			alarmStarted = true;
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals(Intent.ACTION_BOOT_COMPLETED)) {
			startAlarm(context, "ACTION_BOOT_COMPLETED");
			UnobsService.launchServiceForced(context);
		} else if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			startAlarm(context, "CONNECTIVITY_ACTION");
		} else if (action.equals(Intent.ACTION_USER_PRESENT)) {
			startAlarm(context, "ACTION_USER_PRESENT");
		} else {
			startAlarm(context, action);
			Log.w("Push", "receive unknown action: " + action);
		}
	}
}
