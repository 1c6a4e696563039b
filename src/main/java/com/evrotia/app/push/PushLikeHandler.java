/*
 * Reads and clears the like counter in AppPref_ that the comment_liked push handler increases when
 * messages arrive.
 */
package com.evrotia.app.push;

import android.content.Context;

import com.evrotia.app.prefs.AppPref_;

public final class PushLikeHandler {
  public static int getCurrent(Context context) {
    AppPref_ pref = new AppPref_(context);
    return pref.gotLikes().get();
  }

  public static void reset(Context context) {
    AppPref_ pref = new AppPref_(context);
    pref.gotLikes().put(0);
  }
}
