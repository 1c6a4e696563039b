/*
 * Shows toasts from any thread by running the work on the UI thread. It keeps a weak reference to
 * the last toast so that a later call may reuse it.
 */
package com.evrotia.app.utils;

import android.content.Context;
import android.widget.Toast;

import com.evrotia.app.bgz.BaoApplication;

import java.lang.ref.WeakReference;

public class GlobalToast {
	private static WeakReference<Toast> refToast;
	
	private static void showInternal(Context context, String tip, int duration, boolean recycleToast) {
		// Reuse needs recycleToast to be true and the toast to still be reachable. Every public
		// method here passes false, so each call creates a new toast.
		if (recycleToast && refToast != null) {
			Toast toast = refToast.get();
			if (toast != null) {
				toast.setText(tip);
				toast.setDuration(duration);
				toast.show();
				return;
			}
		}
		
		Toast toast = Toast.makeText(context, tip, duration);
		// The weak reference lets a finished toast be garbage collected.
		refToast = new WeakReference<Toast>(toast);
		toast.show();
	}
	
    private static void show(final Context context, final String alert, final int duration, final boolean recycleToast) {
        // Off the UI thread, the work is handed to ThreadHelper.delayUiThread.
        if (ThreadHelper.isUiThread()) {
        	showInternal(context, alert, duration, recycleToast);
        } else {
        	ThreadHelper.delayUiThread(new Runnable() {
				@Override
				public void run() {
					showInternal(context, alert, duration, recycleToast);
				}
			});
        }
    }
    
	public static void showShort(String alert) {
		// Durations 0 and 1 are the values of Toast.LENGTH_SHORT and Toast.LENGTH_LONG.
		show(BaoApplication.getInstance(), alert, 0, false);
	}

	public static void showLong(String alert) {
		show(BaoApplication.getInstance(), alert, 1, false);
	}

	public static void showShort(Context context, String alert) {
		show(context, alert, 0, false);
	}
}
