/*
 * Short-lived service that starts the uninstall observer with a force flag taken from its intent,
 * then stops itself.
 */
package com.evrotia.app.utils;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.evrotia.app.bgz.BaoApplication;

public class UnobsService extends Service {

  public static void launchService(Context context) {
    launchServiceWithFlag(context, false);
  }

  public static void launchServiceForced(Context context) {
    launchServiceWithFlag(context, true);
  }

  public static void launchServiceWithFlag(Context context, boolean forced) {
    Intent intent = new Intent(context, UnobsService.class);
    intent.putExtra("force", forced);
    // Started through the application instance, so the caller's context only names the component.
    BaoApplication.getInstance().startService(intent);
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public void onCreate() {
    super.onCreate();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    boolean forced = intent.getBooleanExtra("force", false);
    UninstallObserver.start(this.getApplicationContext(), forced);
    // Stopping with startId lets a newer pending start keep the service alive until it is handled.
    stopSelf(startId); // must stop self
    return super.onStartCommand(intent, flags, startId);
  }
}
