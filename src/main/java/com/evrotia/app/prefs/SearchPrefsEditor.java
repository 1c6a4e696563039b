/*
 * Editor for the SearchPref file with one entry per city key. Key strings must stay identical to
 * those in SearchPrefs, and only code in this package can construct it.
 */
package com.evrotia.app.prefs;

import android.content.SharedPreferences;

import org.a.a.b.e;
import org.a.a.b.l;

public final class SearchPrefsEditor extends e
{
    SearchPrefsEditor(SharedPreferences sharedPreferences) {
        super(sharedPreferences);
    }

    public l<SearchPrefsEditor> getCityInSearch() {
        return db("cityInSearch");
    }

    public l<SearchPrefsEditor> getCityInRecommend() {
        return db("cityInRecommend");
    }

    public l<SearchPrefsEditor> getCityInIndustry() {
        return db("cityInIndustry");
    }
}
