/*
 * Holds company, companyId, title, titleId, expr and salary in the private "SubmitPref" file.
 * These are the same six key names EvaluationPref2_ uses, but they live in a separate file, so
 * values here and there never overwrite each other. The nested editor lets all six be queued and
 * written in one apply(), as Cleaner does.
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

public final class SubmitPref_ extends SharedPreferencesHelper {

    public SubmitPref_(Context context) {
        super(context.getSharedPreferences("SubmitPref", Context.MODE_PRIVATE));
    }

    public SubmitPrefEditor_ edit() {
        return new SubmitPrefEditor_(getSharedPreferences());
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

    public IntPrefField expr() {
        return intField("expr", -1);
    }

    /**
     * Both integers default to -1 here, whereas EvaluationPref2_ defaults salary to 2000. Since
     * the default is -1, get() cannot tell a stored -1 from a missing key.
     */
    public IntPrefField salary() {
        return intField("salary", -1);
    }

    /**
     * Each editor method names the same key string as the matching reader above. A mismatch would
     * write to one entry while the reader keeps returning its default.
     */
    public static final class SubmitPrefEditor_ extends EditorHelper<SubmitPrefEditor_> {

        SubmitPrefEditor_(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        public StringPrefEditorField<SubmitPrefEditor_> companyId() {
            return stringField("companyId");
        }

        public StringPrefEditorField<SubmitPrefEditor_> company() {
            return stringField("company");
        }

        public StringPrefEditorField<SubmitPrefEditor_> title() {
            return stringField("title");
        }

        public StringPrefEditorField<SubmitPrefEditor_> titleId() {
            return stringField("titleId");
        }

        public IntPrefEditorField<SubmitPrefEditor_> expr() {
            return intField("expr");
        }

        public IntPrefEditorField<SubmitPrefEditor_> salary() {
            return intField("salary");
        }

    }
}
