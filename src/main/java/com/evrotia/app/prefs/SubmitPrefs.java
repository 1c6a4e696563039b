/*
 * Reads company and title names and ids, expr and salary from the app-private SubmitPref file,
 * giving empty strings and -1. The keys repeat those in EvaluationPrefs but live in a separate
 * file.
 */
package com.evrotia.app.prefs;

import android.content.Context;

import org.a.a.b.g;
import org.a.a.b.k;
import org.a.a.b.m;

public final class SubmitPrefs extends k
{
    public SubmitPrefs(Context context) {
        super(context.getSharedPreferences("SubmitPref", Context.MODE_PRIVATE));
    }

    public SubmitPrefsEditor edit() {
        return new SubmitPrefsEditor(getSharedPreferences());
    }

    public m getCompanyId() {
        return C("companyId", "");
    }

    public m getCompany() {
        return C("company", "");
    }

    public m getTitle() {
        return C("title", "");
    }

    public m getTitleId() {
        return C("titleId", "");
    }

    public g getExpr() {
        return k("expr", -1);
    }

    public g getSalary() {
        // Salary is given -1 here, unlike the 2000 in EvaluationPrefs.
        return k("salary", -1);
    }
}
