/*
 * Connects the app to the Xiaomi push SDK. run registers the client and routes SDK logging to
 * Logcat, and the SDK reports back through the on...Result methods. After a successful
 * registration, the device's aliases and topic subscriptions on the push service are reconciled
 * with values taken from BaoApplication: entries the service holds that are not wanted are
 * removed, and missing ones are added. Incoming messages are parsed into PushMessage and handed to
 * MiPushHandler by type.
 */
package com.evrotia.app.push;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.common.collect.Sets;
import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.utils.AppUtils;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.ArrayList;
import java.util.HashSet;

public final class MiPush {
  /**
   * Synchronized on the class, so concurrent calls run one after another. Registration is skipped
   * whenever AppUtils.isRemoteProcess reports a remote process.
   */
  public synchronized static void run(Context context) {
    if (shouldInit(context)) {
      Log.i("MiPush", "setAdapter push service service..");
      Logger.setLogger(context, new LoggerInterface() {
        @Override
        public void log(String content, Throwable t) {
          Log.d("MiPush", content, t);
        }

        @Override
        public void log(String content) {
          Log.d("MiPush", content);
        }
      });
      MiPushClient.registerPush(context, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
    }
  }

  private static boolean shouldInit(Context context) {
    return !AppUtils.isRemoteProcess(context);
  }

  /**
   * The raw title, description and content are logged first. Content that PushMessage cannot parse
   * yields null and is dropped without reaching any handler.
   */
  public static void onReceiveMessage(Context context, MiPushMessage message) {
    Log.i("MiPush", "recv push: title:" + message.getTitle() + "\ndescription:" +
          message.getDescription() + "\ncontent:" + message.getContent());
    PushMessage pushMessage = PushMessage.fromMiPushMessage(message);
    if (pushMessage != null) {
      MiPushHandler.onReceivePushMessage(context, pushMessage);
    }
  }

  /**
   * Builds the wanted alias list. An instrument id containing a colon, such as "a:1", is used
   * alone, giving ["a:1"]. Otherwise the two Android id forms are returned and the instrument id
   * is left out.
   */
  public static ArrayList<String> getMiAlias() {
    ArrayList<String> ret = new ArrayList<String>(2);
    String iid = BaoApplication.getInstrumentId();
    if (iid.indexOf(":") >= 0) {
      ret.add(iid);
    } else {
      ret.add(BaoApplication.getAndroidId());
      ret.add(BaoApplication.getEncodedAndroidId());
    }
    return ret;
  }

  // 接收自己的城市
  public static ArrayList<String> getMyTopics() {
    // Produces at most one topic: the trimmed current city with the suffix appended. A blank city
    // gives an empty list, so syncTopics then unsubscribes every current topic.
    ArrayList<String> ret = new ArrayList<String>(2);
    String myCity = BaoApplication.getSession().getCurrentCity().trim();
    if (!TextUtils.isEmpty(myCity)) {
      myCity += "招聘推荐";
      ret.add(myCity);
    }
    return ret;
  }

  public static void onRegisterResult(Context context, boolean success, String message) {
    if (!success) {
      Log.e("MiPush", "register failure");
    } else {
      Log.i("MiPush", "register success");
      // Reconciliation runs only after registration succeeds, aliases first and then topics.
      syncAlias(context);
      syncTopics(context);
    }
  }

  public static void syncAlias(Context context) {
    Log.i("MiPush", "sync alias");
    // Both sides are copied into HashSets and compared with Guava's set difference. With current
    // {a, b} and wanted {b, c}, a is unset, c is set and b is left alone.
    HashSet<String> cur = new HashSet<String>(MiPushClient.getAllAlias(context));
    HashSet<String> want = new HashSet<String>(getMiAlias());
    for (String a: Sets.difference(cur, want)) {
      Log.i("MiPush", "unset alias '" + a + "'");
      MiPushClient.unsetAlias(context, a, null);
    }
    for (String a: Sets.difference(want, cur)) {
      Log.i("MiPush", "set alias '" + a + "'");
      MiPushClient.setAlias(context, a, null);
    }
  }

  /**
   * Applies the same reconciliation as syncAlias to topics. When the current city changes, the old
   * city's topic is unsubscribed and the new one subscribed.
   */
  public static void syncTopics(Context context) {
    Log.i("MiPush", "sync topics");
    HashSet<String> cur = new HashSet<String>(MiPushClient.getAllTopic(context));
    HashSet<String> want = new HashSet<String>(getMyTopics());
    for (String a: Sets.difference(cur, want)) {
      Log.i("MiPush", "unsubscribe topic '" + a + "'");
      MiPushClient.unsubscribe(context, a, null);
    }
    for (String a: Sets.difference(want, cur)) {
      Log.i("MiPush", "subscribe topic '" + a + "'");
      MiPushClient.subscribe(context, a, null);
    }
  }

  /**
   * Only the set-alias outcome is logged. The unset, subscribe, unsubscribe and accept-time
   * callbacks below receive the SDK result and do nothing with it.
   */
  public static void onSetAliasResult(Context context, boolean success, String alias) {
    if (!success) {
      Log.e("MiPush", "set alias '" + alias + "' failure");
    } else {
      Log.i("MiPush", "set alias '" + alias + "' success");
    }
  }

  public static void onUnsetAliasResult(Context context, boolean success, String alias) {
  }

  public static void onSubscribeResult(Context context, boolean success, String topic) {
  }

  public static void onUnsubscribeResult(Context context, boolean success, String topic) {
  }

  public static void onSetAcceptTimeResult(Context context, boolean success, String startTime,
      String endTime) {
  }
}
