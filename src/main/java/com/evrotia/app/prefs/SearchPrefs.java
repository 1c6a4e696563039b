/*
 * Reads three city keys from the app-private SearchPref file, each given the same non-empty
 * literal, and opens a SearchPrefsEditor for writes.
 */
package com.evrotia.app.prefs;

import android.content.Context;

import org.a.a.b.k;
import org.a.a.b.m;

public final class SearchPrefs extends k
{
    public SearchPrefs(Context context) {
        super(context.getSharedPreferences("SearchPref", Context.MODE_PRIVATE));
    }

    public SearchPrefsEditor edit() {
        return new SearchPrefsEditor(getSharedPreferences());
    }

    public m getCityInSearch() {
        return C("cityInSearch", "全国");
    }

    public m getCityInRecommend() {
        return C("cityInRecommend", "全国");
    }

    public m getCityInIndustry() {
        return C("cityInIndustry", "全国");
    }
}
