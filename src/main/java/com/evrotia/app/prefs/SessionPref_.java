/*
 * Stores session values in the private "SessionPref" file: account and token strings, a job
 * function id and name, a salary, and three counters (tickets, unreadComments,
 * unreadRecruitments). String readers default to "" and integer readers to 0. The nested editor
 * covers only jobFunctionId, jobFunctionName and salary, so those three can be queued and applied
 * together. Cleaner does not open this file.
 */
package com.evrotia.app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class SessionPref_ extends SharedPreferencesHelper {

    public SessionPref_(Context context) {
        super(context.getSharedPreferences("SessionPref", Context.MODE_PRIVATE));
    }

    public SessionPrefEditor_ edit() {
        return new SessionPrefEditor_(getSharedPreferences());
    }

    public StringPrefField account() {
        return stringField("account", "");
    }

    /**
     * get() returns an empty string until a token is stored, so get() alone cannot tell an absent
     * key from one stored as "".
     */
    public StringPrefField token() {
        return stringField("token", "");
    }

    public StringPrefField jobFunctionId() {
        return stringField("jobFunctionId", "");
    }

    public StringPrefField jobFunctionName() {
        return stringField("jobFunctionName", "");
    }

    /**
     * This salary lives in its own file, so it is independent of the salary keys in
     * EvaluationPref2_ (default 2000) and SubmitPref_ (default -1). Here an unset value reads as
     * 0.
     */
    public IntPrefField salary() {
        return intField("salary", 0);
    }

    public IntPrefField tickets() {
        return intField("tickets", 0);
    }

    public IntPrefField unreadComments() {
        return intField("unreadComments", 0);
    }

    public IntPrefField unreadRecruitments() {
        return intField("unreadRecruitments", 0);
    }

    public static final class SessionPrefEditor_ extends EditorHelper<SessionPrefEditor_> {

        SessionPrefEditor_(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        /**
         * jobFunctionId and jobFunctionName share one editor, so both can be queued and applied in
         * the same apply(), keeping id and name in step.
         */
        public StringPrefEditorField<SessionPrefEditor_> jobFunctionId() {
            return stringField("jobFunctionId");
        }

        public StringPrefEditorField<SessionPrefEditor_> jobFunctionName() {
            return stringField("jobFunctionName");
        }

        public IntPrefEditorField<SessionPrefEditor_> salary() {
            return intField("salary");
        }

    }
}
