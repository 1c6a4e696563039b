/*
 * Routes work to the main thread through a single Handler bound to the main Looper, or hands it
 * off as a PriorityTask through runWithPriority.
 */
package com.evrotia.app.utils;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtils {

    private static Handler handler = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable executes immediately, before this method returns; from
        // other threads it is queued.
        if (isMainThread()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    public static void runWithPriority(Runnable runnable, int priority) {
        org.a.a.a_2.a(new PriorityTask("", priority, "", runnable));
    }

    public static void postToMainDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public static void postToMain(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * Delegates with priority 0.
     */
    public static void runInBackground(Runnable runnable) {
        runWithPriority(runnable, 0);
    }

    public static boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

}
