/*
 * Opens feedback when a callback is present; the empty handleDefault keeps a received feedback
 * push from launching the app.
 */
package com.evrotia.app.push;

import android.content.Context;

/**
 * 意见反馈
 */
final class FeedbackHandler extends PushHandler {
	@Override
	public void handle(Context context, PushCallback callback, PushPayload payload) {
		callback.showFeedback();
	}

	@Override
	protected void handleDefault(Context context, PushPayload payload) {

	}
}
