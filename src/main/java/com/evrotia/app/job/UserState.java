/*
 * Client-side copy of the signed-in user's state: ticket, comment and unread counts, job function,
 * salary and profile details. load restores part of it from SessionPrefs. refresh fetches the user
 * hints URL asynchronously, and SessionCallback passes the result to updateFrom. logout wipes the
 * fields in memory. The private update methods act only when a value differs, optionally write it
 * to SessionPrefs, and for the counts notify an EventChannels channel, so observers see changes
 * and not repeats.
 */
package com.evrotia.app.job;

import android.content.Context;
import android.text.TextUtils;

import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.net.AsyncLoaderBuilder;
import com.evrotia.app.net.LoaderBuilder;
import com.evrotia.app.prefs.SessionPrefs;
import com.evrotia.app.prefs.SessionPrefsEditor;
import com.evrotia.app.utils.EventChannels;
import com.evrotia.app.utils.JsonUtils;
import com.evrotia.app.utils.ObjectUtils;

import org.json.JSONObject;

public class UserState {

    /**
     * In this class, logout sets loaded true and loading false, and updateFrom sets loaded true as
     * its last step.
     */
    public boolean loading = false;
    public boolean loaded = false;
    public boolean unlimited;
    public boolean recruitmentUsed;
    public boolean submitted;
    /**
     * Holds -1 while unlimited is true; otherwise it holds the number of tickets.
     */
    public int ticketCount;
    public int commentCount;
    public int unreadCount;
    public int integrity;
    public int salary;
    public int level;
    public int likeCount;
    public JobFunction function;
    public String userName;
    public String jobDomainId;
    public String industryName;

    private LoaderBuilder loader;

    /**
     * A function with an empty id or name counts as none. A change in either the function or the
     * salary triggers an update. When persisted, the salary and the function id and name go
     * through one editor and are applied together, with "" for both strings when there is no
     * function.
     */
    private void updateFunction(boolean persistent, JobFunction function, int salary) {
        if (function != null &&
                (TextUtils.isEmpty(function.getId()) || TextUtils.isEmpty(function.getName()))) {
            function = null;
        }
        if (!ObjectUtils.equals(this.function, function) ||
                !ObjectUtils.equals(this.salary, salary)) {
            this.function = function;
            this.salary = salary;
            if (persistent) {
                SessionPrefsEditor editor = new SessionPrefs(BaoApplication.getInstance()).edit();
                editor.getSalary().bk(this.salary);
                if (this.function != null) {
                    editor.getJobFunctionId().de(this.function.getId());
                    editor.getJobFunctionName().de(this.function.getName());
                } else {
                    editor.getJobFunctionId().de("");
                    editor.getJobFunctionName().de("");
                }
                editor.apply();
            }
        }
    }

    private void updateTickets(boolean persistent, boolean isUnlimited, int tickets) {
        if (isUnlimited != this.unlimited || this.ticketCount != tickets) {
            // Unlimited is stored as -1. Example: isUnlimited true with tickets 5 sets ticketCount
            // to -1, and load later reads a stored -1 back as unlimited. primaryChannel observers
            // receive the stored count.
            int count = isUnlimited ? -1 : tickets;

            this.unlimited = isUnlimited;
            this.ticketCount = count;
            if (persistent) {
                new SessionPrefs(BaoApplication.getInstance()).getTickets().bm(ticketCount);
            }
            EventChannels.primaryChannel.notifyObservers(ticketCount);
        }
    }

    private void updateUnreadCount(boolean persistent, int count) {
        // A different count is stored, persisted if asked, and sent to tertiaryChannel observers.
        if (count != this.unreadCount) {
            this.unreadCount = count;
            if (persistent) {
                new SessionPrefs(BaoApplication.getInstance()).getUnreadRecruitments().bm(unreadCount);
            }
            EventChannels.tertiaryChannel.notifyObservers(unreadCount);
        }
    }

    private void updateCommentCount(boolean persistent, int count) {
        // Same pattern as the unread count, on secondaryChannel.
        if (count != this.commentCount) {
            this.commentCount = count;
            if (persistent) {
                new SessionPrefs(BaoApplication.getInstance()).getUnreadComments().bm(commentCount);
            }
            EventChannels.secondaryChannel.notifyObservers(commentCount);
        }
    }

    /**
     * Created once and reused, so every refresh reports through the same SessionCallback.
     */
    private LoaderBuilder getLoader() {
        if (loader == null) {
            loader = new AsyncLoaderBuilder(new SessionCallback(this));
        }
        return loader;
    }

    public void setUnreadCount(int unreadCount) {
        // Skipped while commentCount is -1.
        if (commentCount != -1) {
            updateUnreadCount(true, unreadCount);
        }
    }

    public void setCommentCount(int unreadCount) {
        updateCommentCount(true, unreadCount);
    }

    public void setFunction(JobFunction f, int salary) {
        updateFunction(true, f, salary);
    }

    public void setTickets(boolean isUnlimited, int tickets) {
        updateTickets(true, isUnlimited, tickets);
    }

    /**
     * Restores fields without writing them back. The function and jobDomainId are read only when a
     * function id entry exists. Tickets, comments and unread counts are read only when their
     * entries exist and go through the update methods with persistent false, so observers still
     * fire when a stored value differs from the current one: a stored comment count of 3 against
     * the initial 0, for example.
     */
    public void load(Context context) {
        SessionPrefs prefs = new SessionPrefs(context.getApplicationContext());
        if (prefs.getJobFunctionId().exists()) {
            String functionId = prefs.getJobFunctionId().df(null);
            String functionName = prefs.getJobFunctionName().df(null);

            if (TextUtils.isEmpty(functionId) || TextUtils.isEmpty(functionName)) {
                function = null;
            } else {
                function = new JobFunction(functionId, functionName);
            }
            jobDomainId = prefs.getJobDomainId().df(null);
        }
        salary = prefs.getSalary().bl(0);
        if (prefs.getTickets().exists()) {
            int tickets = prefs.getTickets().get();
            boolean isUnlimited = tickets < 0;
            updateTickets(false, isUnlimited, tickets);
        }

        if (prefs.getUnreadComments().exists()) {
            updateCommentCount(false, prefs.getUnreadComments().get());
        }

        if (prefs.getUnreadRecruitments().exists()) {
            updateUnreadCount(false, prefs.getUnreadRecruitments().get());
        }
    }

    /**
     * synchronized so that concurrent callers share one lazily created loader.
     */
    public synchronized void refresh() {
        getLoader().loadSimple(BaoApplication.getInstance(), ApiUrls.userHintsUrl());
    }

    /**
     * Works in memory only: no prefs are written and no channel is notified. loaded is set true so
     * that the cleared state counts as loaded.
     */
    public void logout() {
        loading = false;
        loaded = true;

        unlimited = false;
        ticketCount = 0;
        commentCount = 0;
        unreadCount = 0;
        recruitmentUsed = false;
        submitted = false;
        integrity = 0;
        salary = 0;
        level = 0;
        likeCount = 0;
        userName = null;
        industryName = null;
        function = null;
    }

    public void updateFrom(JSONObject result) {
        JSONObject ticketJson = result.optJSONObject("tickets");
        if (ticketJson != null) {
            String status = JsonUtils.getStringOr(ticketJson, "status", null);
            setTickets("unlimited".equals(status), JsonUtils.getIntOr(ticketJson, "holding", 0));
        }

        // With the default of 0, a result without "comment" resets the count and persists 0.
        setCommentCount(JsonUtils.getIntOr(result, "comment", 0));

        JSONObject recruitment = result.optJSONObject("recruitment");
        if (recruitment != null) {
            this.recruitmentUsed = JsonUtils.getBooleanOr(recruitment, "used", false);
            // Using the current unreadCount as the default leaves it unchanged when the key is
            // absent.
            setUnreadCount(JsonUtils.getIntOr(recruitment, "unread_count", this.unreadCount));
        }

        JSONObject userInfo = result.optJSONObject("user_info");
        if (userInfo != null) {
            this.level = JsonUtils.getIntOr(userInfo, "level", 0);
            this.likeCount = JsonUtils.getIntOr(userInfo, "like_count", 0);
            this.userName = JsonUtils.getStringOr(userInfo, "username", "");
            this.industryName = JsonUtils.getStringOr(userInfo, "industry_name", "不限");
            this.submitted = JsonUtils.getBooleanOr(userInfo, "submited", false);
            this.jobDomainId = userInfo.optString("job_domain_id");
            String functionId = JsonUtils.getStringOr(userInfo, "function_id", null);
            String functionName = JsonUtils.getStringOr(userInfo, "function_name", null);
            int salary = JsonUtils.getIntOr(userInfo, "salary", 0);
            // updateFunction treats a function with an empty id or name as none.
            setFunction(new JobFunction(functionId, functionName), salary);
        } else {
            setFunction(null, 0);
            submitted = false;
        }

        this.integrity = JsonUtils.getIntOr(result, "integrity", 0);
        // This top-level value replaces whatever the user_info branch set for submitted.
        this.submitted = JsonUtils.getBooleanOr(result, "submited", false);
        // With no "activity" object, parse returns null and the current ActivityInfo is cleared.
        // An activity with an empty name throws from parse, and loaded is then not set.
        ActivityInfo.setCurrent(ActivityInfo.parse(result.optJSONObject("activity")));
        loaded = true;
    }
}
