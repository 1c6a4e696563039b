/*
 * Obfuscated name of AndroidAnnotations' SharedPreferencesHelper: hands on to the served
 * org.androidannotations.api.sharedpreferences.SharedPreferencesHelper (androidannotations-api 3.2), so it reads and
 * writes the same SharedPreferences files as the plain classes.
 */
package org.a.a.b;

import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;

public abstract class k extends SharedPreferencesHelper {

    public k(SharedPreferences sharedPreferences) {
        super(sharedPreferences);
    }

    protected m C(String key, String defaultValue) {
        return new m(stringField(key, defaultValue));
    }

    protected d d(String key, boolean defaultValue) {
        return new d(booleanField(key, defaultValue));
    }

    protected g k(String key, int defaultValue) {
        return new g(intField(key, defaultValue));
    }

    protected i b(String key, long defaultValue) {
        return new i(longField(key, defaultValue));
    }
}
