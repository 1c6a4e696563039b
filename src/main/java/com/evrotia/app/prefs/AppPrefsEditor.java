/*
 * Editor for the AppPref file covering only gotLikes and lastCheckFeedbackTime. Its constructor is
 * package-private, so callers reach it through AppPrefs.edit.
 */
package com.evrotia.app.prefs;

import android.content.SharedPreferences;

import org.a.a.b.e;
import org.a.a.b.f;
import org.a.a.b.h;

public final class AppPrefsEditor extends e
{
    AppPrefsEditor(SharedPreferences sharedPreferences) {
        super(sharedPreferences);
    }

    public f<AppPrefsEditor> getGotLikes() {
        return da("gotLikes");
    }

    public h<AppPrefsEditor> getLastCheckFeedbackTime() {
        return dd("lastCheckFeedbackTime");
    }
}
