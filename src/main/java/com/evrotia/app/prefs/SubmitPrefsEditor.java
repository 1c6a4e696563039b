package com.evrotia.app.prefs;

import android.content.SharedPreferences;

import org.a.a.b.e;
import org.a.a.b.f;
import org.a.a.b.l;

public final class SubmitPrefsEditor extends e
{
    SubmitPrefsEditor(SharedPreferences sharedPreferences) {
        // Package-private, so it is created through SubmitPrefs.edit(). Every key string must
        // match the corresponding getter in SubmitPrefs exactly.
        super(sharedPreferences);
    }

    public l getCompanyId() {
        return db("companyId");
    }

    public l getCompany() {
        return db("company");
    }

    public l getTitle() {
        return db("title");
    }

    public l getTitleId() {
        return db("titleId");
    }

    public f getExpr() {
        return da("expr");
    }

    public f getSalary() {
        return da("salary");
    }
}
