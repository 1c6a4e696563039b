/*
 * Obfuscated name of AndroidAnnotations' EditorHelper: hands on to the served
 * org.androidannotations.api.sharedpreferences.EditorHelper (androidannotations-api 3.2), so it reads and
 * writes the same SharedPreferences files as the plain classes.
 */
package org.a.a.b;

import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.EditorHelper;

public abstract class e extends EditorHelper<e> {

    public e(SharedPreferences sharedPreferences) {
        super(sharedPreferences);
    }

    protected f da(String key) {
        return new f<>(intField(key));
    }

    protected l db(String key) {
        return new l<>(stringField(key));
    }

    protected c dc(String key) {
        return new c<>(booleanField(key));
    }

    protected h dd(String key) {
        return new h<>(longField(key));
    }
}
