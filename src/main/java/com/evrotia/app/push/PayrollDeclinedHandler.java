/*
 * Shows a two-button review-result dialog for a declined payroll, its text built from the title
 * and optional description as in the accepted case. Accept opens PayrollActivity_ through
 * PayrollRetryListener; cancel gets no callback here.
 */
package com.evrotia.app.push;

import android.content.Context;
import android.text.TextUtils;

import com.evrotia.app.ui.dialog.SimpleDialog;
import com.evrotia.app.utils.StatUtils;

/**
 * 工资单认证失败
 */
final class PayrollDeclinedHandler extends PushHandler {
	@Override
	public void handle(Context context, PushCallback callback, PushPayload payload) {
		StatUtils.onEvent(context, StatUtils.pushMsgClick, "/payroll_declined");
		SimpleDialog dialog = new SimpleDialog(context);
		dialog.setTitleText("审核结果");
		dialog.setLeftContent(payload.title
				+ (TextUtils.isEmpty(payload.description) ? "" : "，" + payload.description));
		dialog.setAcceptText("重新上传");
		dialog.setAcceptCallback(new PayrollRetryListener(this, context));
		dialog.setCancelText("知道了");
		dialog.showAllButtons();
		dialog.show();
	}
}
