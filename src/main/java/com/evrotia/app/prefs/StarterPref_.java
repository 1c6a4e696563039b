/*
 * Two boolean flags in the private "StarterPref" file, companyHome and submitEvaluationResult,
 * both read false until written. This class has no editor, and Cleaner never opens this file.
 */
package com.evrotia.app.prefs;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;

public final class StarterPref_ extends SharedPreferencesHelper {

    public StarterPref_(Context context) {
        super(context.getSharedPreferences("StarterPref", Context.MODE_PRIVATE));
    }

    public BooleanPrefField companyHome() {
        return booleanField("companyHome", false);
    }

    public BooleanPrefField submitEvaluationResult() {
        return booleanField("submitEvaluationResult", false);
    }
}
