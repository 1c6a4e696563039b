/*
 * Reads three flags from the app-private StarterPref file, each given false; the stored keys drop
 * the is prefix the getters carry, and the class offers no edit method.
 */
package com.evrotia.app.prefs;

import android.content.Context;

import org.a.a.b.d;
import org.a.a.b.k;

public final class StarterPrefs extends k
{
    public StarterPrefs(Context context) {
        super(context.getSharedPreferences("StarterPref", Context.MODE_PRIVATE));
    }

    public d isCompanyHome() {
        return d("companyHome", false);
    }

    public d isSubmitEvaluationResult() {
        return d("submitEvaluationResult", false);
    }

    public d isHomeSearchBox() {
        return d("homeSearchBox", false);
    }
}
