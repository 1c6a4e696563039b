/*
 * Keeps one owner screen in step with the app-wide login session by comparing a stored version
 * with the session's shared version counter. Any change calls sendLoginSessionChangedBroadcast,
 * which increases the shared counter and broadcasts an intent. The receiver registered between
 * onStart and onStop then runs check(), which notifies the listeners when the two versions differ.
 * Because versions are compared rather than counted, one check() after several changes notifies
 * once, and a screen stopped during the broadcast can catch up by calling check() later.
 */
package com.evrotia.app.account;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.common.BaseFragment;

import java.util.ArrayList;

public class LoginSessionManager {
	private static final String ACTION_LOGIN_SESSION_CHANGED =
			"com.evrotia.app.bgz.intents.LOGIN_SESSION_CHANGED";
	private ArrayList<LoginSessionChangedListener> listeners = new ArrayList<LoginSessionChangedListener>();
	private LoginSessionReceiver currentReceiver;
	/**
	 * Session version seen at the last check. It starts at the current value so that a new manager
	 * reports no change at creation.
	 */
	private int version;

	public static interface Host {
		LoginSessionManager getLoginSessionManager();
	}

	public LoginSessionManager() {
		version = BaoApplication.getSession().getLoginInfo().version;
	}

	public static void addListener(Activity activity,
			LoginSessionChangedListener listener) {
		assert (listener != null);

		if (activity instanceof Host) {
			((Host) activity).getLoginSessionManager().addListener(listener);
		}
	}

	public static void removeListener(Activity activity,
			LoginSessionChangedListener listener) {
		assert (listener != null);

		if (activity instanceof Host) {
			((Host) activity).getLoginSessionManager().removeListener(listener);
		}
	}

	public static void sendLoginSessionChangedBroadcast(Context context) {
		// Increased before sending, so every receiver's check() finds a value different from its
		// stored one.
		BaoApplication.getSession().getLoginInfo().version++;
		Intent intent = new Intent(ACTION_LOGIN_SESSION_CHANGED);
		context.sendBroadcast(intent);
	}

	public void check() {
		int appSession = BaoApplication.getSession().getLoginInfo().version;
		if (appSession != this.version) {
			Log.d("session", getClass().getSimpleName()
					+ ": login session changed: " + this.version + "->"
					+ appSession);

			this.version = appSession;
			notifyChanged();
		}
	}

	/**
	 * Fragments are not called directly: a BaseFragment is only flagged through
	 * setLoginSessionChanged, and any other Fragment is logged and skipped.
	 */
	private synchronized void notifyChanged() {
		for (LoginSessionChangedListener listener : listeners) {
			if (listener instanceof Fragment) {
				if (listener instanceof BaseFragment) {
					((BaseFragment) listener).setLoginSessionChanged();
				} else {
					Log.e("LoginSessionManager", "invalid fragment");
				}
			} else {
				listener.onLoginSessionChanged();
			}
		}
	}

	public void onStart(Activity activity) {
		// Unregistering first keeps at most one receiver registered, even if onStart runs twice
		// without onStop.
		unregisterReceiver(activity);
		registerReceiver(activity);
	}

	public void onStop(Activity activity) {
		unregisterReceiver(activity);
	}

	private void registerReceiver(Activity activity) {
		currentReceiver = new LoginSessionReceiver();
		IntentFilter filter = new IntentFilter(ACTION_LOGIN_SESSION_CHANGED);
		activity.registerReceiver(currentReceiver, filter);
	}

	private void unregisterReceiver(Activity activity) {
		if (currentReceiver != null) {
			// Any Throwable from unregistering is ignored, and the reference is still cleared.
			try {
				activity.unregisterReceiver(currentReceiver);
			} catch (Throwable e) {

			}

			currentReceiver = null;
		}
	}

	/**
	 * Null is ignored. The same listener added twice is stored twice and notified twice.
	 */
	public void addListener(LoginSessionChangedListener listener) {
		if (listener != null) {
			listeners.add(listener);
		}
	}

	public void removeListener(LoginSessionChangedListener listener) {
		if (listener != null) {
			listeners.remove(listener);
		}
	}

	private final class LoginSessionReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (ACTION_LOGIN_SESSION_CHANGED.equals(action)) {
				// The sender has already added one to the shared version; catch up to it.
				check();
			}
		}
	}
}
