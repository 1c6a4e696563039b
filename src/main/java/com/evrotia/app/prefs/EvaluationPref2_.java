/*
 * Gives typed access to the private "EvaluationPref2" file, which holds company, companyId, title,
 * titleId, the expr and salary integers, the isMale flag and a response string. Each reader
 * supplies the value get() falls back to when the key is missing. The nested editor exposes the
 * same eight keys for chained writes that take effect on apply() or commit(). Each key string
 * appears twice, once in the reader and once in the editor, and the two must match exactly or
 * writes and reads land on different entries.
 */
package com.evrotia.app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class EvaluationPref2_ extends SharedPreferencesHelper {

    public EvaluationPref2_(Context context) {
        super(context.getSharedPreferences("EvaluationPref2", Context.MODE_PRIVATE));
    }

    public EvaluationPref2Editor_ edit() {
        return new EvaluationPref2Editor_(getSharedPreferences());
    }

    public StringPrefField companyId() {
        return stringField("companyId", "");
    }

    public StringPrefField company() {
        return stringField("company", "");
    }

    public StringPrefField title() {
        return stringField("title", "");
    }

    public StringPrefField titleId() {
        return stringField("titleId", "");
    }

    /**
     * get() returns -1 while expr has never been written, which lets callers tell the unset case
     * apart from a stored 0.
     */
    public IntPrefField expr() {
        return intField("expr", -1);
    }

    /**
     * Unlike the -1 default of expr here and of salary in SubmitPref_, this salary starts at 2000.
     * Cleaner restores that same 2000 rather than clearing the key.
     */
    public IntPrefField salary() {
        return intField("salary", 2000);
    }

    public BooleanPrefField isMale() {
        return booleanField("isMale", true);
    }

    public StringPrefField response() {
        return stringField("response", "");
    }

    /**
     * Each method returns a field whose put() queues the value and hands this editor back, so
     * calls chain until apply().
     */
    public static final class EvaluationPref2Editor_ extends EditorHelper<EvaluationPref2Editor_> {

        EvaluationPref2Editor_(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        public StringPrefEditorField<EvaluationPref2Editor_> companyId() {
            return stringField("companyId");
        }

        public StringPrefEditorField<EvaluationPref2Editor_> company() {
            return stringField("company");
        }

        public StringPrefEditorField<EvaluationPref2Editor_> title() {
            return stringField("title");
        }

        public StringPrefEditorField<EvaluationPref2Editor_> titleId() {
            return stringField("titleId");
        }

        public IntPrefEditorField<EvaluationPref2Editor_> expr() {
            return intField("expr");
        }

        public IntPrefEditorField<EvaluationPref2Editor_> salary() {
            return intField("salary");
        }

        public BooleanPrefEditorField<EvaluationPref2Editor_> isMale() {
            return booleanField("isMale");
        }

        public StringPrefEditorField<EvaluationPref2Editor_> response() {
            return stringField("response");
        }

    }
}
