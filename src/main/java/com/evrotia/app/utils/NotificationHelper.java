/*
 * Posts a notification that opens the given intent when tapped and clears itself, using the legacy
 * Notification API below API 16 and NotificationCompat.Builder otherwise.
 */
package com.evrotia.app.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.evrotia.app.bgz.R;

public final class NotificationHelper {

  public static void showNotification(Context context, int notificationId, String tickerText,
      String contentTitle, String contentText, Intent intent) {
    NotificationManager notificationManager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    long when = System.currentTimeMillis();
    // The notification id doubles as the request code, and FLAG_UPDATE_CURRENT replaces the extras
    // of an existing PendingIntent with the same id and a matching intent.
    PendingIntent pendingIntent =
        PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    Notification notification;
    if (Build.VERSION.SDK_INT < 16) {
      notification = new Notification(R.drawable.logo, tickerText, when);
      notification.setLatestEventInfo(context, contentTitle, contentText, pendingIntent);
      notification.flags = Notification.FLAG_AUTO_CANCEL;

    } else {
      notification =
          new NotificationCompat.Builder(context)
              .setContentTitle(contentTitle)
              .setContentText(contentText)
              .setLargeIcon(
                  BitmapFactory.decodeResource(context.getResources(), R.drawable.logo))
              .setSmallIcon(R.drawable.logo32).setTicker(tickerText).setContentIntent(pendingIntent)
              .setAutoCancel(true).build();
    }
    // Zero clears default sound, vibration and lights on both paths.
    notification.defaults = 0;
    // Reusing an id replaces the notification already shown under it.
    notificationManager.notify(notificationId, notification);
  }
}
