/*
 * Write side of EvaluationPrefs, returning one entry object per key, each typed with this editor.
 * PrefInitializer chains them by calling a setter on one entry, then the next key, and finishing
 * with apply(). Each key string must match the reader's exactly, or writes land on a different
 * entry.
 */
package com.evrotia.app.prefs;

import android.content.SharedPreferences;

import org.a.a.b.c;
import org.a.a.b.e;
import org.a.a.b.f;
import org.a.a.b.l;

public final class EvaluationPrefsEditor extends e
{
    EvaluationPrefsEditor(SharedPreferences sharedPreferences) {
        super(sharedPreferences);
    }

    public l<EvaluationPrefsEditor> getCompanyId() {
        return db("companyId");
    }

    public l<EvaluationPrefsEditor> getCompany() {
        return db("company");
    }

    public l<EvaluationPrefsEditor> getTitle() {
        return db("title");
    }

    public l<EvaluationPrefsEditor> getTitleId() {
        return db("titleId");
    }

    /**
     * expr and salary both go through da, the same call AppPrefsEditor uses for gotLikes.
     */
    public f<EvaluationPrefsEditor> getExpr() {
        return da("expr");
    }

    public f<EvaluationPrefsEditor> getSalary() {
        return da("salary");
    }

    public c<EvaluationPrefsEditor> isMale() {
        return dc("isMale");
    }

    public l<EvaluationPrefsEditor> getResponse() {
        return db("response");
    }
}
