/*
 * Handles a tapped channel-info push: it records the payload tag twice in stats, once bare and
 * once with a "/channelInfo" suffix, then opens the channel from the "target" object.
 */
package com.evrotia.app.push;

import android.content.Context;

import com.evrotia.app.utils.StatUtils;

final class ActivityHandler extends PushHandler {
	@Override
	public void handle(Context context, PushCallback callback, PushPayload payload) {
		String tag = payload.payload.optString("tag", "");
		StatUtils.onEvent(context, StatUtils.pushMsgClick, tag);
		StatUtils.onEvent(context, StatUtils.pushMsgClick, tag + "/" + "channelInfo");
		callback.openChannelInfo(payload.payload.optJSONObject("target"));
	}
}
