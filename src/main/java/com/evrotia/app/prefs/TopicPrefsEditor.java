/*
 * Writes three TopicPref keys, two of which, allIndustries and currentTab, have no getter in
 * TopicPrefs. isAllIndustries uses the key allIndustries, without the is prefix.
 */
package com.evrotia.app.prefs;

import android.content.SharedPreferences;

import org.a.a.b.c;
import org.a.a.b.e;
import org.a.a.b.f;
import org.a.a.b.l;

public final class TopicPrefsEditor extends e
{
    TopicPrefsEditor(SharedPreferences sharedPreferences) {
        super(sharedPreferences);
    }

    public c<TopicPrefsEditor> isAllIndustries() {
        return dc("allIndustries");
    }

    public f<TopicPrefsEditor> getCurrentTab() {
        return da("currentTab");
    }

    public l<TopicPrefsEditor> getLastSubscribedEnterTime() {
        return db("lastSubscribedEnterTime");
    }
}
