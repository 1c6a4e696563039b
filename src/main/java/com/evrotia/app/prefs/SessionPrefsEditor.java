/*
 * Writes only the job function id, job function name and salary keys of SessionPref; its entry
 * types are raw, without the editor type argument the other editors use.
 */
package com.evrotia.app.prefs;

import android.content.SharedPreferences;

import org.a.a.b.e;
import org.a.a.b.f;
import org.a.a.b.l;

public final class SessionPrefsEditor extends e
{
    SessionPrefsEditor(SharedPreferences sharedPreferences) {
        super(sharedPreferences);
    }

    public l getJobFunctionId() {
        return db("jobFunctionId");
    }

    public l getJobFunctionName() {
        return db("jobFunctionName");
    }

    public f getSalary() {
        return da("salary");
    }
}
