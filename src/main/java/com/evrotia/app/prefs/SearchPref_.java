/*
 * Holds three separate city strings in the private "SearchPref" file, keyed cityInSearch,
 * cityInRecommend and cityInIndustry. All three fall back to the same fixed default string when
 * unset. The editor exposes all three keys, so Cleaner can restore that default to each in one
 * chained write.
 */
package com.evrotia.app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class SearchPref_ extends SharedPreferencesHelper {

    public SearchPref_(Context context) {
        super(context.getSharedPreferences("SearchPref", Context.MODE_PRIVATE));
    }

    public SearchPrefEditor_ edit() {
        return new SearchPrefEditor_(getSharedPreferences());
    }

    /**
     * The three keys are stored separately, so changing the city under one key leaves the other
     * two at their own values.
     */
    public StringPrefField cityInSearch() {
        return stringField("cityInSearch", "全国");
    }

    public StringPrefField cityInRecommend() {
        return stringField("cityInRecommend", "全国");
    }

    public StringPrefField cityInIndustry() {
        return stringField("cityInIndustry", "全国");
    }

    public static final class SearchPrefEditor_ extends EditorHelper<SearchPrefEditor_> {

        SearchPrefEditor_(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        public StringPrefEditorField<SearchPrefEditor_> cityInSearch() {
            return stringField("cityInSearch");
        }

        public StringPrefEditorField<SearchPrefEditor_> cityInRecommend() {
            return stringField("cityInRecommend");
        }

        public StringPrefEditorField<SearchPrefEditor_> cityInIndustry() {
            return stringField("cityInIndustry");
        }

    }
}
