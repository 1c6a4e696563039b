package com.evrotia.app.push;

import android.content.Context;

import com.evrotia.app.prefs.AppPrefs;

/**
 * Locally reset push related counters for user.
 */
public final class PushCounterReset {
	public static void resetCounter(Context context) {
		AppPrefs prefs = new AppPrefs(context);
		// Sets the like count that CommentLikedHandler adds to back to 0.
		prefs.getGotLikes().put(0);
	}
}
