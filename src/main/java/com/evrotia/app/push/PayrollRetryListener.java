/*
 * Accept action for the declined-payroll dialog: it starts PayrollActivity_ through its intent
 * builder with the stored context. It also keeps the handler that created it.
 */
package com.evrotia.app.push;

import android.content.Context;

import com.evrotia.app.activities.PayrollActivity_;
import com.evrotia.app.ui.dialog.AcceptCallback;

/**
 * Action listener of retry payroll upload
 */
class PayrollRetryListener extends AcceptCallback {
	final PayrollDeclinedHandler outerHandler;
	final Context context;

	PayrollRetryListener(PayrollDeclinedHandler outerHandler, Context context) {
		this.outerHandler = outerHandler;
		this.context = context;
	}

	@Override
	protected void onAccept() {
		PayrollActivity_.newIntentBuilder(context).start();
	}
}
