/*
 * Records the tag bare and with a "/topic" suffix, then opens the comment given by the "target"
 * string together with the "comment" object from the payload.
 */
package com.evrotia.app.push;

import android.content.Context;

import com.evrotia.app.utils.StatUtils;

/**
 * 验证的评论
 */
final class VerificationHandler extends PushHandler {
	@Override
	public void handle(Context context, PushCallback callback, PushPayload payload) {
		String tag = payload.payload.optString("tag", "");
		StatUtils.onEvent(context, StatUtils.pushMsgClick, tag);
		StatUtils.onEvent(context, StatUtils.pushMsgClick, tag + "/" + "topic");
		callback.openComment(payload.payload.optString("target"),
				payload.payload.optJSONObject("comment"));
	}
}
