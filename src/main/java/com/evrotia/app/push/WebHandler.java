/*
 * Records the tag bare and with a "/web" suffix, then opens the payload's "url" after passing it
 * through ApiUrls.resolveUrl; a missing url reaches it as an empty string.
 */
package com.evrotia.app.push;

import android.content.Context;

import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.utils.StatUtils;

/**
 * 打开网页
 */
final class WebHandler extends PushHandler {
	@Override
	public void handle(Context context, PushCallback callback, PushPayload payload) {
		String tag = payload.payload.optString("tag", "");
		StatUtils.onEvent(context, StatUtils.pushMsgClick, tag);
		StatUtils.onEvent(context, StatUtils.pushMsgClick, tag + "/" + "web");
		callback.openUrl(ApiUrls.resolveUrl(payload.payload.optString("url")));
	}
}
