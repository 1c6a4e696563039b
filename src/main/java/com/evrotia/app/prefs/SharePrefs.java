/*
 * Accessors over the app-private SharePref file. Three flags record whether tips were shown on the
 * evaluation, company home and rank screens, each given false. Three strings hold the agent,
 * target type and target id of the last share, each given an empty string. edit() returns a
 * SharePrefsEditor.
 */
package com.evrotia.app.prefs;

import android.content.Context;

import org.a.a.b.d;
import org.a.a.b.k;
import org.a.a.b.m;

public final class SharePrefs extends k
{
    public SharePrefs(Context context) {
        super(context.getSharedPreferences("SharePref", Context.MODE_PRIVATE));
    }

    public SharePrefsEditor edit() {
        return new SharePrefsEditor(getSharedPreferences());
    }

    public d hasShownTipsInEvaluation() {
        return d("hasShownTipsInEvaluation", false);
    }

    public d hasShownTipsInCompanyHome() {
        return d("hasShownTipsInCompanyHome", false);
    }

    public d hasShownTipsInRank() {
        return d("hasShownTipsInRank", false);
    }

    public m getLastShareAgent() {
        return C("lastShareAgent", "");
    }

    public m getLastShareTargetType() {
        return C("lastShareTargetType", "");
    }

    public m getLastShareTargetId() {
        return C("lastShareTargetId", "");
    }
}
