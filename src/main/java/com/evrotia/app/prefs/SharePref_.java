/*
 * Keeps two groups of values in the private "SharePref" file. The first is three hasShownTips
 * flags that read false until set. The second is three strings for the last share: agent, target
 * type and target id. The editor covers only the three last-share strings, which Cleaner resets to
 * "" together in one apply().
 */
package com.evrotia.app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class SharePref_ extends SharedPreferencesHelper {

    public SharePref_(Context context) {
        super(context.getSharedPreferences("SharePref", Context.MODE_PRIVATE));
    }

    public SharePrefEditor_ edit() {
        return new SharePrefEditor_(getSharedPreferences());
    }

    /**
     * Cleaner never writes these flags, so a flag set to true survives resetUserPrefs. Until it is
     * written, get() reports false.
     */
    public BooleanPrefField hasShownTipsInEvaluation() {
        return booleanField("hasShownTipsInEvaluation", false);
    }

    public BooleanPrefField hasShownTipsInCompanyHome() {
        return booleanField("hasShownTipsInCompanyHome", false);
    }

    public BooleanPrefField hasShownTipsInRank() {
        return booleanField("hasShownTipsInRank", false);
    }

    /**
     * All three last-share strings default to "", and Cleaner writes "" back to each. A non-empty
     * value therefore means a share was stored after the last reset or first install.
     */
    public StringPrefField lastShareAgent() {
        return stringField("lastShareAgent", "");
    }

    public StringPrefField lastShareTargetType() {
        return stringField("lastShareTargetType", "");
    }

    public StringPrefField lastShareTargetId() {
        return stringField("lastShareTargetId", "");
    }

    public static final class SharePrefEditor_ extends EditorHelper<SharePrefEditor_> {

        SharePrefEditor_(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        public StringPrefEditorField<SharePrefEditor_> lastShareAgent() {
            return stringField("lastShareAgent");
        }

        public StringPrefEditorField<SharePrefEditor_> lastShareTargetType() {
            return stringField("lastShareTargetType");
        }

        public StringPrefEditorField<SharePrefEditor_> lastShareTargetId() {
            return stringField("lastShareTargetId");
        }

    }
}
