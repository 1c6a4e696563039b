/*
 * Adds the like count from a received push to the stored total instead of launching the app;
 * tapping it with a callback does nothing.
 */
package com.evrotia.app.push;

import android.content.Context;

import com.evrotia.app.prefs.AppPrefs;

/**
 * 评论被点赞
 */
final class CommentLikedHandler extends PushHandler {
	@Override
	public void handle(Context context, PushCallback callback, PushPayload payload) {
	}

	@Override
	protected void handleDefault(Context context, PushPayload pushPayload) {
		int amount = 0;
		if (pushPayload.payload != null) {
			amount = pushPayload.payload.optInt("amount", 0);
		}
		// A missing payload, or an amount that is missing, zero or negative, leaves the total
		// alone; a stored 3 plus an amount of 2 stores 5.
		if (amount > 0) {
			AppPrefs prefs = new AppPrefs(context);
			prefs.getGotLikes().put(amount + prefs.getGotLikes().get());
		}
	}
}
