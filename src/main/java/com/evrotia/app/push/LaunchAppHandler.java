/*
 * Only records a fixed stat on tap; a received push takes the inherited handleDefault and launches
 * the app.
 */
package com.evrotia.app.push;

import android.content.Context;

import com.evrotia.app.utils.StatUtils;

/**
 * 启动应用
 */
final class LaunchAppHandler extends PushHandler {
	@Override
	public void handle(Context context, PushCallback callback, PushPayload payload) {
		StatUtils.onEvent(context, StatUtils.pushMsgClick, "/launch_app");
	}
}
