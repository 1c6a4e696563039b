/*
 * Records the tag twice in stats, then opens a company by its "target" id and "name". Both are
 * read with optString, which yields an empty string when the key is absent.
 */
package com.evrotia.app.push;

import android.content.Context;

import com.evrotia.app.utils.StatUtils;

final class CompanyHandler extends PushHandler {
	@Override
	public void handle(Context context, PushCallback callback, PushPayload payload) {
		String tag = payload.payload.optString("tag", "");
		StatUtils.onEvent(context, StatUtils.pushMsgClick, tag);
		StatUtils.onEvent(context, StatUtils.pushMsgClick, tag + "/company");
		callback.openCompany(payload.payload.optString("target"),
				payload.payload.optString("name", ""));
	}
}
