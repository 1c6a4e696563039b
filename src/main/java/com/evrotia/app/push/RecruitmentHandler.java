/*
 * Records the tag bare and with a "/recruitment" suffix, so tag "t" logs "t" and "t/recruitment".
 * It then opens the recruitment named by "target_id", read with "" as the fallback argument.
 */
package com.evrotia.app.push;

import android.content.Context;

import com.evrotia.app.utils.JsonUtils;
import com.evrotia.app.utils.StatUtils;

/**
 * Recruitment handler.
 */
final class RecruitmentHandler extends PushHandler {
	@Override
	public void handle(Context context, PushCallback callback, PushPayload payload) {
		String tag = payload.payload.optString("tag", "");
		StatUtils.onEvent(context, StatUtils.pushMsgClick, tag);
		StatUtils.onEvent(context, StatUtils.pushMsgClick, tag + "/" + "recruitment");
		callback.openRecruitment(JsonUtils.getStringOr(payload.payload, "target_id", ""));
	}
}
