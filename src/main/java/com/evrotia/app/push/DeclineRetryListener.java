/*
 * Accept action for the declined salary-info dialog: pressing accept starts the screen from
 * SubmitActivityIntentBuilder with the stored context. It also keeps the handler that created it.
 */
package com.evrotia.app.push;

import android.content.Context;

import com.evrotia.app.activities.SubmitActivityIntentBuilder;
import com.evrotia.app.ui.dialog.AcceptCallback;

/**
 * Action listener of retry bao
 */
class DeclineRetryListener extends AcceptCallback {
	final SalaryInfoDeclineHandler outerHandler;
	final Context context;

	DeclineRetryListener(SalaryInfoDeclineHandler outerHandler, Context context) {
		this.outerHandler = outerHandler;
		this.context = context;
	}

	@Override
	protected void onAccept() {
		new SubmitActivityIntentBuilder(context).start();
	}
}
