/*
 * Handles a subscribed-comment push by recording the tag bare and with a "/topic" suffix, then
 * opening the topic screen with no payload data.
 */
package com.evrotia.app.push;

import android.content.Context;

import com.evrotia.app.utils.StatUtils;

/**
 * 订阅的评论
 */
final class CommentSubscribedHandler extends PushHandler {
	@Override
	public void handle(Context context, PushCallback callback, PushPayload payload) {
		String tag = payload.payload.optString("tag", "");
		StatUtils.onEvent(context, StatUtils.pushMsgClick, tag);
		StatUtils.onEvent(context, StatUtils.pushMsgClick, tag + "/" + "topic");
		callback.openTopic();
	}
}
