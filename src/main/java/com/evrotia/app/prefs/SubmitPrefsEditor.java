/*
 * Editor for the six SubmitPref keys, with each entry typed with SubmitPrefsEditor so
 * PrefInitializer can chain one write per key and finish with apply(). Key strings must equal
 * those in SubmitPrefs to reach the same entries.
 */
package com.evrotia.app.prefs;

import android.content.SharedPreferences;

import org.a.a.b.e;
import org.a.a.b.f;
import org.a.a.b.l;

public final class SubmitPrefsEditor extends e
{
    SubmitPrefsEditor(SharedPreferences sharedPreferences) {
        super(sharedPreferences);
    }

    public l<SubmitPrefsEditor> getCompanyId() {
        return db("companyId");
    }

    public l<SubmitPrefsEditor> getCompany() {
        return db("company");
    }

    public l<SubmitPrefsEditor> getTitle() {
        return db("title");
    }

    public l<SubmitPrefsEditor> getTitleId() {
        return db("titleId");
    }

    public f<SubmitPrefsEditor> getExpr() {
        return da("expr");
    }

    public f<SubmitPrefsEditor> getSalary() {
        return da("salary");
    }
}
