/*
 * Shows a two-button review-result dialog for declined salary info, its text built from the title
 * and optional description as in the accepted case. Accept starts the submit screen through
 * DeclineRetryListener; cancel gets no callback here.
 */
package com.evrotia.app.push;

import android.content.Context;
import android.text.TextUtils;

import com.evrotia.app.ui.dialog.SimpleDialog;
import com.evrotia.app.utils.StatUtils;

/**
 * 信息认证失败
 */
final class SalaryInfoDeclineHandler extends PushHandler {
	@Override
	public void handle(Context context, PushCallback callback, PushPayload payload) {
		StatUtils.onEvent(context, StatUtils.pushMsgClick, "/salary_info_decline");
		SimpleDialog dialog = new SimpleDialog(context);
		dialog.setTitleText("审核结果");
		dialog.setLeftContent(payload.title
				+ (TextUtils.isEmpty(payload.description) ? "" : "，" + payload.description));
		dialog.setAcceptText("重新曝");
		dialog.setAcceptCallback(new DeclineRetryListener(this, context));
		dialog.setCancelText("知道了");
		dialog.showAllButtons();
		dialog.show();
	}
}
