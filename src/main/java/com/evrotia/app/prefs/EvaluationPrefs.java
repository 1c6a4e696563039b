/*
 * Accessors over the app-private EvaluationPref2 file, covering company and title names and ids,
 * expr, salary, a male flag and a response string. edit() returns an EvaluationPrefsEditor over
 * the same preferences.
 */
package com.evrotia.app.prefs;

import android.content.Context;

import org.a.a.b.d;
import org.a.a.b.g;
import org.a.a.b.k;
import org.a.a.b.m;

public final class EvaluationPrefs extends k
{
    public EvaluationPrefs(Context context) {
        super(context.getSharedPreferences("EvaluationPref2", Context.MODE_PRIVATE));
    }

    public EvaluationPrefsEditor edit() {
        return new EvaluationPrefsEditor(getSharedPreferences());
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
        // Salary is given 2000 here, while SubmitPrefs gives its salary key -1.
        return k("salary", 2000);
    }

    public d isMale() {
        return d("isMale", true);
    }

    public m getResponse() {
        return C("response", "");
    }
}
