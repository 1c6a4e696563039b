/*
 * Records the tag bare and with a "/report" suffix, then opens the report at the "target" value
 * after passing it through ApiUrls.resolveUrl.
 */
package com.evrotia.app.push;

import android.content.Context;

import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.utils.StatUtils;

final class ReportHandler extends PushHandler {
	@Override
	public void handle(Context context, PushCallback callback, PushPayload payload) {
		String tag = payload.payload.optString("tag", "");
		StatUtils.onEvent(context, StatUtils.pushMsgClick, tag);
		StatUtils.onEvent(context, StatUtils.pushMsgClick, tag + "/" + "report");
		callback.openReport(ApiUrls.resolveUrl(payload.payload.optString("target")));
	}
}
