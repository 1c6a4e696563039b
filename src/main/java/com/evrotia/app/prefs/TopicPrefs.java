/*
 * Reads only lastSubscribedEnterTime from the app-private TopicPref file, given an empty string,
 * and opens a TopicPrefsEditor that also writes allIndustries and currentTab.
 */
package com.evrotia.app.prefs;

import android.content.Context;

import org.a.a.b.k;
import org.a.a.b.m;

public final class TopicPrefs extends k
{
    public TopicPrefs(Context context) {
        super(context.getSharedPreferences("TopicPref", Context.MODE_PRIVATE));
    }

    public TopicPrefsEditor edit() {
        return new TopicPrefsEditor(getSharedPreferences());
    }

    public m getLastSubscribedEnterTime() {
        return C("lastSubscribedEnterTime", "");
    }
}
