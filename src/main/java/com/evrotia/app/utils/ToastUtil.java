/*
 * Shows toasts from any thread, posting to the main thread when needed, and can reuse the last
 * toast instead of stacking a new one.
 */
package com.evrotia.app.utils;

import android.content.Context;
import android.widget.Toast;

import com.evrotia.app.bgz.BaoApplication;

import java.lang.ref.WeakReference;

public class ToastUtil {

    /**
     * Held weakly so a finished toast can be collected; once it has been, a fresh toast is made
     * even if replace is set.
     */
    private static WeakReference lastToast;

    /**
     * Must run on the main thread. The public methods here always pass replace as false, so each
     * of their calls creates a new toast.
     */
    static void showToast(Context context, String text, int duration, boolean replace) {
        if (replace && lastToast != null) {
            Toast toast = (Toast) lastToast.get();
            if (toast != null) {
                toast.setText(text);
                toast.setDuration(duration);
                toast.show();
                return;
            }
        }
        Toast toast = Toast.makeText(context, text, duration);
        lastToast = new WeakReference<Toast>(toast);
        toast.show();
    }

    private static void showToastOnUiThread(Context context, String text, int duration,
            boolean replace) {
        if (ThreadUtils.isMainThread()) {
            showToast(context, text, duration, replace);
            return;
        }
        ThreadUtils.postToMain(new ToastRunnable(context, text, duration, replace));
    }

    public static void showShortToast(String text) {
        showToastOnUiThread(BaoApplication.getInstance(), text, Toast.LENGTH_SHORT, false);
    }

    public static void showLongToast(String text) {
        showToastOnUiThread(BaoApplication.getInstance(), text, Toast.LENGTH_LONG, false);
    }

    public static void showShortToastWithContext(Context context, String text) {
        showToastOnUiThread(context, text, Toast.LENGTH_SHORT, false);
    }

}
