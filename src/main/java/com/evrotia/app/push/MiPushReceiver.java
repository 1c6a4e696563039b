/*
 * SDK receiver that routes MiPush command results to MiPushHelper by command name and passes
 * received messages on to MiPushHelper.onReceiveMessage.
 */
package com.evrotia.app.push;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class MiPushReceiver extends PushMessageReceiver {
	/**
	 * Returns null for a null list or an index past its end; args ["id"] give "id" at 0 and null
	 * at 1.
	 */
	private String getArg(List args, int index) {
		return args != null && args.size() > index ? (String) args.get(index)
				: null;
	}

	@Override
	public void onCommandResult(Context context, MiPushCommandMessage message) {
		String command = message.getCommand();
		List args = message.getCommandArguments();
		// Result code 0 counts as success; any other code is a failure.
		boolean success = message.getResultCode() == 0L;
		if ("register".equals(command)) {
			MiPushHelper.onRegisterResult(context, success, getArg(args, 0));
		} else if ("set-alias".equals(command)) {
			MiPushHelper.onAliasResult(context, success, getArg(args, 0));
		} else if ("unset-alias".equals(command)) {
			MiPushHelper.onAliasRemoved(context, success, getArg(args, 0));
		} else if (MiPushClient.COMMAND_SUBSCRIBE_TOPIC.equals(command)) {
			MiPushHelper.onTopicSubscribed(context, success, getArg(args, 0));
		} else if (MiPushClient.COMMAND_UNSUBSCRIBE_TOPIC.equals(command)) {
			MiPushHelper.onTopicUnsubscribed(context, success, getArg(args, 0));
		} else if ("accept-time".equals(command)) {
			// Accept-time reports two arguments, start and end; commands not listed here are
			// ignored.
			MiPushHelper.onAcceptTimeResult(context, success, getArg(args, 0),
					getArg(args, 1));
		}
	}

	@Override
	public void onReceiveMessage(Context context, MiPushMessage message) {
		MiPushHelper.onReceiveMessage(context, message);
	}
}
