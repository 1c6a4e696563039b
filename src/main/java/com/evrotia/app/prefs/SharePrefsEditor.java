/*
 * Editor for SharePref covering only the three last-share strings; the tips flags read in
 * SharePrefs have no entry here. PrefInitializer writes empty strings to these three keys.
 */
package com.evrotia.app.prefs;

import android.content.SharedPreferences;

import org.a.a.b.e;
import org.a.a.b.l;

public final class SharePrefsEditor extends e
{
    SharePrefsEditor(SharedPreferences sharedPreferences) {
        super(sharedPreferences);
    }

    public l<SharePrefsEditor> getLastShareAgent() {
        return db("lastShareAgent");
    }

    public l<SharePrefsEditor> getLastShareTargetType() {
        return db("lastShareTargetType");
    }

    public l<SharePrefsEditor> getLastShareTargetId() {
        return db("lastShareTargetId");
    }
}
