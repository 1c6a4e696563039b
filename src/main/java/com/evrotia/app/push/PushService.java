/*
 * Short-lived service started by AlarmReceiver's repeating alarm. Creating it initializes MiPush,
 * and each start syncs feedback at most once per CACHE_EXPIRE_MILLIS, then stops itself.
 */
package com.evrotia.app.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.evrotia.app.prefs.AppPrefs;
import com.evrotia.app.utils.AppConstants;
import com.evrotia.app.utils.FeedbackHelper;

/**
 * 统一推送服务
 */
public class PushService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		MiPushHelper.init(getApplicationContext());
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		AppPrefs prefs = new AppPrefs(getApplicationContext());
		long lastCheckTime = prefs.getLastCheckFeedbackTime().getOr(0L);
		long now = System.currentTimeMillis();
		// A missing stored time counts as 0, so the first start syncs; the time is saved before
		// the sync runs.
		if ((lastCheckTime + AppConstants.CACHE_EXPIRE_MILLIS) < now) {
			prefs.getLastCheckFeedbackTime().put(now);

			FeedbackHelper.syncFeedback(getApplicationContext());
		}

		// stopSelf(startId) stops the service only if no newer start has arrived.
		stopSelf(startId);
		return super.onStartCommand(intent, flags, startId);
	}
}
