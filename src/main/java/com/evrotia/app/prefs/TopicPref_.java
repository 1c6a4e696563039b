/*
 * Wraps the private "TopicPref" file. It has readers for allIndustries (default true) and
 * lastSubscribedEnterTime (default ""), plus an editor over those keys and an integer currentTab
 * key. Cleaner uses the editor to set all three in one apply().
 */
package com.evrotia.app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class TopicPref_ extends SharedPreferencesHelper {

    public TopicPref_(Context context) {
        super(context.getSharedPreferences("TopicPref", Context.MODE_PRIVATE));
    }

    public TopicPrefEditor_ edit() {
        return new TopicPrefEditor_(getSharedPreferences());
    }

    public BooleanPrefField allIndustries() {
        return booleanField("allIndustries", true);
    }

    /**
     * Until this key is written, get() returns "", the value seen on first use.
     */
    public StringPrefField lastSubscribedEnterTime() {
        return stringField("lastSubscribedEnterTime", "");
    }

    public static final class TopicPrefEditor_ extends EditorHelper<TopicPrefEditor_> {

        TopicPrefEditor_(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        public BooleanPrefEditorField<TopicPrefEditor_> allIndustries() {
            return booleanField("allIndustries");
        }

        /**
         * Cleaner writes 0 here. An int written under currentTab must be read back as an int,
         * because SharedPreferences throws ClassCastException when a key is read as a different
         * type.
         */
        public IntPrefEditorField<TopicPrefEditor_> currentTab() {
            return intField("currentTab");
        }

        public StringPrefEditorField<TopicPrefEditor_> lastSubscribedEnterTime() {
            return stringField("lastSubscribedEnterTime");
        }

    }
}
