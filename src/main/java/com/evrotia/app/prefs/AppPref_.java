/*
 * Wraps the private "AppPref" preferences file in typed accessors. Each reader method pairs a key
 * with the value its get() returns when that key is absent. edit() hands out a chained editor
 * whose queued writes reach the file when the chain ends in apply() or commit(). The editor
 * exposes only gotLikes and lastCheckFeedbackTime for batched writes.
 */
package com.evrotia.app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.LongPrefEditorField;
import org.androidannotations.api.sharedpreferences.LongPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class AppPref_ extends SharedPreferencesHelper {

    public AppPref_(Context context) {
        super(context.getSharedPreferences("AppPref", Context.MODE_PRIVATE));
    }

    /**
     * Each call starts a fresh editor over the same SharedPreferences, so values queued on one
     * editor are not visible to reads or to other editors until that chain is applied.
     */
    public AppPrefEditor_ edit() {
        return new AppPrefEditor_(getSharedPreferences());
    }

    public StringPrefField marketId() {
        return stringField("marketId", "");
    }

    public StringPrefField instrumentId() {
        return stringField("instrumentId", "");
    }

    public IntPrefField gotLikes() {
        return intField("gotLikes", 0);
    }

    /**
     * The value is stored as a long, and get() returns 0 until the key is first written. Cleaner
     * writes that same 0 back on reset.
     */
    public LongPrefField lastCheckFeedbackTime() {
        return longField("lastCheckFeedbackTime", 0);
    }

    public StringPrefField city() {
        return stringField("city", "");
    }

    public static final class AppPrefEditor_ extends EditorHelper<AppPrefEditor_> {

        AppPrefEditor_(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        public IntPrefEditorField<AppPrefEditor_> gotLikes() {
            return intField("gotLikes");
        }

        public LongPrefEditorField<AppPrefEditor_> lastCheckFeedbackTime() {
            return longField("lastCheckFeedbackTime");
        }

    }
}
