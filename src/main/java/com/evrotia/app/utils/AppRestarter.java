package com.evrotia.app.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

public final class AppRestarter {

    /**
     * Asks the launcher for a home screen shortcut, under the app's label and icon, that starts
     * the app at the given activity class. The launcher does not add a second one with the same
     * name.
     */
    public static void restart(Activity activity, Class<?> activityClass) {
        Intent launchIntent = new Intent(activity.getApplicationContext(), activityClass);
        launchIntent.setAction(Intent.ACTION_MAIN);
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        ApplicationInfo appInfo = activity.getApplicationInfo();
        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME,
                appInfo.loadLabel(activity.getPackageManager()).toString());
        shortcut.putExtra("duplicate", false);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent);
        // An app without an icon gets the launcher's default one.
        if (appInfo.icon != 0) {
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                    Intent.ShortcutIconResource.fromContext(activity, appInfo.icon));
        }
        activity.sendBroadcast(shortcut);
    }
}
