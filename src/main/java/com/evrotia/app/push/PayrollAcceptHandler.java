/*
 * Shows an accept-only review-result dialog for an approved payroll. Its text is the title, plus a
 * full-width comma and the description when that is non-empty, so "A" and "B" give "A，B". Accept
 * reloads through ReloadDialogListener.
 */
package com.evrotia.app.push;

import android.content.Context;
import android.text.TextUtils;

import com.evrotia.app.ui.dialog.SimpleDialog;
import com.evrotia.app.utils.StatUtils;

/**
 * 工资单认证通过
 */

final class PayrollAcceptHandler extends PushHandler {
	@Override
	public void handle(Context context, PushCallback callback, PushPayload payload) {
		StatUtils.onEvent(context, StatUtils.pushMsgClick, "/payroll_accept");
		SimpleDialog dialog = new SimpleDialog(context);
		dialog.setTitleText("审核结果");
		dialog.setLeftContent(payload.title
				+ (TextUtils.isEmpty(payload.description) ? "" : "，" + payload.description));
		dialog.setAcceptText("知道了");
		dialog.setAcceptCallback(new ReloadDialogListener(context));
		dialog.showAcceptOnly();
		dialog.show();
	}
}
