/*
 * Exposes accessors for keys in the app-private preference file named AppPref. Each getter passes
 * its key string and a fixed value to an inherited base method, and edit() builds an
 * AppPrefsEditor from the same preferences.
 */
package com.evrotia.app.prefs;

import android.content.Context;

import org.a.a.b.g;
import org.a.a.b.i;
import org.a.a.b.k;
import org.a.a.b.m;

public final class AppPrefs extends k
{
    public AppPrefs(Context context) {
        super(context.getSharedPreferences("AppPref", Context.MODE_PRIVATE));
    }

    public AppPrefsEditor edit() {
        return new AppPrefsEditor(getSharedPreferences());
    }

    public m getMarketId() {
        return C("marketId", "");
    }

    public m getInstrumentId() {
        return C("instrumentId", "");
    }

    public g getGotLikes() {
        return k("gotLikes", 0);
    }

    public i getLastCheckFeedbackTime() {
        return b("lastCheckFeedbackTime", 0l);
    }

    public m getCity() {
        return C("city", "");
    }
}
