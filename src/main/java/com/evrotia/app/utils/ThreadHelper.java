/*
 * Static helpers that move work between threads. A handler bound to the main looper posts tasks to
 * the UI thread, either now or after a delay. Background work goes through the AndroidAnnotations
 * BackgroundExecutor.
 */
package com.evrotia.app.utils;

import android.os.Handler;
import android.os.Looper;

import org.androidannotations.api.BackgroundExecutor;

public final class ThreadHelper {
	private static Handler handler = new Handler(Looper.getMainLooper());

	public static boolean isUiThread() {
		return Thread.currentThread() == Looper.getMainLooper().getThread();
	}

	public static void ensureUiThread(Runnable task) {
		// When already on the main thread the task runs inline and finishes before this call
		// returns; otherwise it is queued behind pending messages.
		if (isUiThread())
			task.run();
		else
			handler.post(task);
	}

	public static void delayUiThread(Runnable task) {
		handler.post(task);
	}

	public static void delayUiThread(Runnable task, long delay) {
		handler.postDelayed(task, delay);
	}
	
	public static void runInBackground(final Runnable task) {
	    runInBackground(task, 0);
	}

	public static void runInBackground(final Runnable task, int delay) {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", delay, "") {
			@Override
			public void execute() {
			    try {
			        task.run();
			    } catch (Throwable e) {
			        // A Throwable from the task is passed to the default uncaught exception
			        // handler rather than being left with the executor.
			        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
			    }
			}
		});
	}
}
