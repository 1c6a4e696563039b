/*
 * Reads account, token, job function and domain ids, and four integer counters from the
 * app-private SessionPref file, giving empty strings and 0. edit() returns a SessionPrefsEditor
 * that covers only jobFunctionId, jobFunctionName and salary, so the other keys have no entry in
 * that editor.
 */
package com.evrotia.app.prefs;

import android.content.Context;

import org.a.a.b.g;
import org.a.a.b.k;
import org.a.a.b.m;

public final class SessionPrefs extends k
{
    public SessionPrefs(Context context) {
        super(context.getSharedPreferences("SessionPref", Context.MODE_PRIVATE));
    }

    public m getAccount() {
        return C("account", "");
    }

    public m getToken() {
        return C("token", "");
    }

    public m getJobFunctionId() {
        return C("jobFunctionId", "");
    }

    public m getJobFunctionName() {
        return C("jobFunctionName", "");
    }

    public m getJobDomainId() {
        return C("jobDomainId", "");
    }

    public g getTickets() {
        return k("tickets", 0);
    }

    public g getUnreadComments() {
        return k("unreadComments", 0);
    }

    public g getUnreadRecruitments() {
        return k("unreadRecruitments", 0);
    }

    public g getSalary() {
        return k("salary", 0);
    }

    public SessionPrefsEditor edit() {
        return new SessionPrefsEditor(getSharedPreferences());
    }
}
