/*
 * Links the MiPush SDK to the app. It registers for push and keeps the SDK's aliases and topics
 * equal to sets built from device ids and the stored city. It also turns received messages into
 * PushPayload objects for PushHandler.dispatch. MiPushReceiver reports command results to the on*
 * methods, and a successful registration runs the alias sync and then the topic sync.
 */
package com.evrotia.app.push;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.utils.DeviceUtils;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

public final class MiPushHelper {
	/**
	 * Returns members of left that are absent from right, in the set's iteration order; left {a,
	 * b} and right {b, c} give [a].
	 */
	private static List difference(HashSet left, HashSet right) {
		LinkedList difference = new LinkedList();
		for (String s : (HashSet<String>)left) {
			if (!right.contains(s)) {
				difference.add(s);
			}
		}
		return difference;
	}

	public static void onRegisterResult(Context context, boolean result, String regId) {
		// Only a successful registration logs and starts the sync of aliases and then topics.
		if (result) { // 注册成功
			if (!result) {
				Log.e("MiPush", "register failure");
			} else {
				Log.i("MiPush", "register success");

				syncAliases(context);
				syncTopics(context);
			}
		}
	}

	public static void onAcceptTimeResult(Context context, boolean result, String startTime, String endTime) {
	}

	public static void syncAliases(Context context) {
		Log.i("MiPush", "sync alias");
		HashSet remoteAlias = new HashSet(MiPushClient.getAllAlias(context));
		HashSet localAlias = new HashSet(getAliases());

		// Remote aliases not built locally are unset first, then missing local ones are set;
		// remote {x, y} with local {y, z} unsets x and sets z.
		for (String alias : ((List<String>)difference(remoteAlias, localAlias))) {
			Log.i("MiPush", "unset alias '" + alias + "'");
			MiPushClient.unsetAlias(context, alias, null);
		}

		for (String alias : ((List<String>)difference(localAlias, remoteAlias))) {
			Log.i("MiPush", "set alias '" + alias + "'");
			MiPushClient.setAlias(context, alias, null);
		}
	}

	public static void syncTopics(Context context) {
		Log.i("MiPush", "sync topics");
		HashSet remoteTopics = new HashSet(MiPushClient.getAllTopic(context));
		HashSet localTopics = new HashSet(getTopics());

		// Same two-pass diff as for aliases: surplus remote topics are dropped, then missing local
		// ones are subscribed.
		for (String topic : ((List<String>)difference(remoteTopics, localTopics))) {
			Log.i("MiPush", "unsubscribe topic '" + topic + "'");
			MiPushClient.unsubscribe(context, topic, null);
		}

		for (String topic : ((List<String>)difference(localTopics, remoteTopics))) {
			Log.i("MiPush", "subscribe topic '" + topic + "'");
			MiPushClient.subscribe(context, topic, null);
		}
	}

	/**
	 * Synchronized, so parallel callers register one at a time; registration runs only when
	 * isPushEnabled allows it.
	 */
	public static synchronized void init(Context context) {
		if (isPushEnabled(context)) {
			Log.i("MiPush", "setAdapter push service service..");
			Logger.setLogger(context, new MiPushLogger());

			MiPushClient.registerPush(context, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
		}
	}

	public static void onAliasResult(Context context, boolean result, String alias) {
		if (!result) {
			Log.e("MiPush", "set alias '" + alias + "' failure");
		} else {
			Log.i("MiPush", "set alias '" + alias + "' success");
		}
	}

	public static void onAliasRemoved(Context context, boolean result, String alias) {

	}

	public static void onTopicSubscribed(Context context, boolean result, String topic) {
	}

	public static void onTopicUnsubscribed(Context context, boolean result, String topic) {
	}

	private static boolean isPushEnabled(Context context) {
		// True exactly when DeviceUtils.isMainProcess reports false.
		return !DeviceUtils.isMainProcess(context);
	}

	public static ArrayList getAliases() {
		ArrayList aliases = new ArrayList(2);

		String pushToken = BaoApplication.getPushToken();
		// A token containing a colon becomes the only alias, so "a:b" gives ["a:b"]; otherwise the
		// Android id and the device id hash are used. The token must not be null.
		if (pushToken.indexOf(":") >= 0) {
			aliases.add(pushToken);
		} else {
			aliases.add(BaoApplication.getAndroidId());
			aliases.add(BaoApplication.getDeviceIdHash());
		}

		return aliases;
	}

	public static ArrayList getTopics() {
		ArrayList topics = new ArrayList(2);

		// An empty city gives no topics, so syncTopics then unsubscribes every remote
		// topic.
		String phoneNum = BaoApplication.getComponent().getCity().trim();
		if (!TextUtils.isEmpty(phoneNum)) {
			// A city "X" yields one topic: "X" followed by the fixed suffix.
			topics.add(phoneNum + "招聘推荐");
		}

		return topics;
	}

	public static void onReceiveMessage(Context context, MiPushMessage message) {
		Log.i("MiPush", "recv push: title:" + message.getTitle() + "\n" + "description:"
				+ message.getDescription() + "\n" + "content:" + message.getContent());
		PushPayload payload = PushPayload.fromMiPushMessage(message);
		// fromMiPushMessage may return null; such messages are logged and then dropped.
		if (payload != null) {
			PushHandler.dispatch(context, payload);
		}
	}
}
