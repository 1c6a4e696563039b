/*
 * Builds and posts a status-bar notification that opens the given Intent when tapped. It uses the
 * platform Notification API below SDK 16 and NotificationCompat.Builder from 16 up. Both paths
 * auto-cancel on tap. id serves as both the PendingIntent request code and the notification id, so
 * a later call with the same id replaces the earlier notification and updates its PendingIntent
 * extras.
 */
package com.evrotia.app.utils;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

@SuppressWarnings("deprecation")
public final class NotifyUtils {

    @SuppressLint("NewApi")
    public static void notify(Context context, int id, String ticker, 
            String title, String text, Intent intent) {

        long when = System.currentTimeMillis();
        
        // The caller's Intent is changed in place; NEW_TASK lets the activity start from a
        // non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent =
                PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        
        Notification notification;
        if(Build.VERSION.SDK_INT < 16) {
            notification = new Notification(2130837782, ticker, when);
            notification.setLatestEventInfo(context, title, text, pendingIntent);
            notification.flags = Notification.FLAG_AUTO_CANCEL;
        }
        else {
            notification = new NotificationCompat.Builder(context)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setLargeIcon(BitmapFactory.decodeResource(
                            context.getResources(), 2130837782))
                    .setSmallIcon(2130837784)
                    .setTicker(ticker)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .build();
        }
        
        // Clearing defaults turns off the default sound, vibration and lights on both paths.
        notification.defaults = 0;
        
        NotificationManager notificationManager = 
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(id, notification);
    }
}
