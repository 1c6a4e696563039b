/*
 * Keeps the signed-in user's home-screen state: tickets, unread counters, resume flags, job
 * function, salary and profile figures. update fills it from a server JSON reply, either one
 * fetched by loadAsync or one passed in after login, and loadPrefs restores part of it at startup.
 * Counters and the job function/salary pair go through setters that act only on a real change,
 * then optionally save to SessionPref_ and notify the matching Observables channel. The public
 * setters always save; the private save=false path is used when restoring.
 */
package com.evrotia.app.entities;

import android.content.Context;
import android.text.TextUtils;

import com.google.common.base.Objects;
import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.common.NetworkAccessor;
import com.evrotia.app.common.Observables;
import com.evrotia.app.network.AbstractAjaxLoader;
import com.evrotia.app.network.AjaxLoader;
import com.evrotia.app.network.Urls;
import com.evrotia.app.prefs.SessionPref_;
import com.evrotia.app.topics.TopicSpecial;
import com.evrotia.app.utils.JsonParser;

import org.json.JSONObject;

public class HomeData {
    public boolean isLoading = false;
    /**
     * loaded becomes true after any update or logout, so the emptied post-logout state also counts
     * as loaded.
     */
    public boolean loaded = false;

    public boolean unlimited;
    /**
     * Holds -1 whenever unlimited is true.
     */
    public int tickets;

    public int unreadComments;
    public int unreadRecruitments;
    public boolean recruitmentUsed;

    public boolean submitted;
    public int resumeIntegrity;
    public int salary;
    public JobFunction jobFunction;

    public int topicLevel;
    public int likedCount;
    public String userName;
    public String industryName;

    /**
     * Created lazily by getLoader and reused for every loadAsync call.
     */
    private AbstractAjaxLoader loader;

    public HomeData() {
    }

    /**
     * Resets each field in memory only: no preference is written and no observer is notified, so
     * saved counters stay until they are overwritten.
     */
    public void logout() {
        isLoading = false;
        loaded = true;

        unlimited = false;
        tickets = 0;
        unreadComments = 0;
        unreadRecruitments = 0;
        recruitmentUsed = false;

        submitted = false;
        resumeIntegrity = 0;
        salary = 0;

        topicLevel = 0;
        likedCount = 0;
        userName = null;
        industryName = null;

        jobFunction = null;
    }

    /**
     * Builds the loader once, with a callback that feeds a successful reply into update and hands
     * a failure's error code to NetworkAccessor.showToastIfBadNetwork.
     */
    private AbstractAjaxLoader getLoader() {
        if (loader == null) {
            loader = AbstractAjaxLoader.createVolatileLoader(new AjaxLoader.Callback() {
                @Override
                public void beforeAjax() {
                }

                @Override
                public void afterAjax(AjaxLoader.AjaxTask task) {
                }

                @Override
                public void onAjaxSuccess(JSONObject response) {
                    HomeData.this.update(response);
                }

                @Override
                public void onAjaxFailure(int errorCode, JSONObject errorResponse,
                        String errorMessage) {
                    NetworkAccessor.showToastIfBadNetwork(BaoApplication.getInstance(), errorCode);
                }
            });
        }

        return loader;
    }

    /**
     * Starts a GET of Urls.userHints(); the reply reaches update through the loader callback.
     */
    public synchronized void loadAsync() {
        getLoader().get(BaoApplication.getInstance(), Urls.userHints());
    }

    /**
     * Reads each section on its own. A missing tickets or recruitment object leaves those values
     * as they were, while a missing user_info clears the job function and salary. Missing numbers
     * count as 0, so the comment and integrity counters reset when absent.
     */
    public void update(JSONObject jObj) {
        JSONObject tickets = jObj.optJSONObject("tickets");
        if (tickets != null) {
            // A status of "unlimited" sets the unlimited flag. Any other or missing status with a
            // holding of 3 gives 3 tickets.
            updateTickets( //
                    "unlimited".equals(JsonParser.optString(tickets, "status", null)), //
                    JsonParser.optInteger(tickets, "holding", 0));
        }

        updateUnreadComments(JsonParser.optInteger(jObj, "comment", 0));

        JSONObject recruitment = jObj.optJSONObject("recruitment");
        if (recruitment != null) {
            recruitmentUsed = JsonParser.optBoolean(recruitment, "used", false);

            updateUnreadRecruitments(JsonParser.optInteger(recruitment, "unread_count", 0));
        }

        JSONObject userInfo = jObj.optJSONObject("user_info");
        if (userInfo != null) {
            topicLevel = JsonParser.optInteger(userInfo, "level", 0);
            likedCount = JsonParser.optInteger(userInfo, "like_count", 0);
            userName = JsonParser.optString(userInfo, "username", "");
            industryName = JsonParser.optString(userInfo, "industry_name", "不限");
            submitted = JsonParser.optBoolean(userInfo, "submited", false);

            String jobFuncId = JsonParser.optString(userInfo, "function_id", null);
            String jobFuncName = JsonParser.optString(userInfo, "function_name", null);
            int salary = JsonParser.optInteger(userInfo, "salary", 0);

            setJobFunctionAndSalary(new JobFunction(jobFuncId, jobFuncName), salary);
        } else {
            setJobFunctionAndSalary(null, 0);
            submitted = false;
        }

        resumeIntegrity = JsonParser.optInteger(jObj, "integrity", 0);
        // Because this runs after the user_info block, submitted ends up with the top-level
        // "submited" value, which is false when absent.
        submitted = JsonParser.optBoolean(jObj, "submited", false);

        TopicSpecial.setCurrentEvent(TopicSpecial.parse(jObj.optJSONObject("activity")));

        loaded = true;
    }

    public void updateTickets(boolean unlimited, int tickets) {
        updateTickets(true, unlimited, tickets);
    }

    /**
     * Example: starting from unlimited=false and tickets=5, a call with (true, 5) sees the flag
     * change, so it stores -1, saves -1 and notifies observers with -1.
     */
    private void updateTickets(boolean save, boolean unlimited, int tickets) {
        if (unlimited != this.unlimited || this.tickets != tickets) {
            // -1 marks an unlimited ticket count
            if (unlimited) {
                tickets = -1;
            }
            this.unlimited = unlimited;
            this.tickets = tickets;

            if (save) {
                SessionPref_ pref = new SessionPref_(BaoApplication.getInstance());
                pref.tickets().put(this.tickets);
            }

            Observables.tickets.notifyObservers(this.tickets);
        }
    }

    public void setJobFunctionAndSalary(JobFunction jobFunction, int salary) {
        setJobFunctionAndSalary(true, jobFunction, salary);
    }

    /**
     * A function with an empty id or name is treated as null. Nothing happens if both values equal
     * the current ones; otherwise both are assigned and, when saving, written through one editor
     * with apply.
     */
    private void setJobFunctionAndSalary(boolean save, JobFunction jobFunction, int salary) {
        if (jobFunction != null && (TextUtils.isEmpty(jobFunction.getId()) ||
                TextUtils.isEmpty(jobFunction.getName()))) {
            jobFunction = null;
        }

        if (Objects.equal(this.jobFunction, jobFunction) &&
                Objects.equal(this.salary, salary)) {
            return;
        }

        this.jobFunction = jobFunction;
        this.salary = salary;

        if (save) {
            SessionPref_ pref = new SessionPref_(BaoApplication.getInstance());
            SessionPref_.SessionPrefEditor_ editor = pref.edit();

            editor.salary().put(this.salary);
            if (this.jobFunction != null) {
                editor.jobFunctionId().put(this.jobFunction.getId());
                editor.jobFunctionName().put(this.jobFunction.getName());
            } else {
                // Empty strings are written instead of removing the keys; loadPrefs reads an empty
                // id or name back as no function.
                editor.jobFunctionId().put("");
                editor.jobFunctionName().put("");
            }
            editor.apply();
        }
    }

    public void updateUnreadRecruitments(int unread) {
        updateUnreadRecruitments(true, unread);
    }

    /**
     * Only a changed count is stored and broadcast, so repeating the same value notifies nobody;
     * the comment counter below follows the same rule.
     */
    private void updateUnreadRecruitments(boolean save, int unread) {
        if (unread != this.unreadRecruitments) {
            this.unreadRecruitments = unread;

            if (save) {
                SessionPref_ pref = new SessionPref_(BaoApplication.getInstance());
                pref.unreadRecruitments().put(this.unreadRecruitments);
            }

            Observables.unreadRecruitments.notifyObservers(this.unreadRecruitments);
        }
    }

    public void updateUnreadComments(int unread) {
        updateUnreadComments(true, unread);
    }

    private void updateUnreadComments(boolean save, int unread) {
        if (unread != this.unreadComments) {
            this.unreadComments = unread;

            if (save) {
                SessionPref_ pref = new SessionPref_(BaoApplication.getInstance());
                pref.unreadComments().put(this.unreadComments);
            }

            Observables.unreadComments.notifyObservers(this.unreadComments);
        }
    }

    /**
     * Restores saved state without writing it back. The job function and salary are assigned
     * directly and notify nobody, while tickets and unread counts go through the change-checking
     * setters and notify only when the stored value differs from the current one.
     */
    public void loadPrefs(Context context) {
        SessionPref_ pref = new SessionPref_(context.getApplicationContext());
        JobFunction jobFunc = null;

        if (pref.jobFunctionId().exists()) {
            String jobFuncId = pref.jobFunctionId().getOr(null);
            String jobFuncName = pref.jobFunctionName().getOr(null);

            if (!TextUtils.isEmpty(jobFuncId) && !TextUtils.isEmpty(jobFuncName)) {
                jobFunc = new JobFunction(jobFuncId, jobFuncName);
            }
        }

        jobFunction = jobFunc;
        salary = pref.salary().getOr(0);

        if (pref.tickets().exists()) {
            int savedTickets = pref.tickets().get();
            // A negative stored count, such as the -1 written for unlimited, restores unlimited = true.
            updateTickets(false, savedTickets < 0, savedTickets);
        }

        if (pref.unreadComments().exists()) {
            updateUnreadComments(false, pref.unreadComments().get());
        }

        if (pref.unreadRecruitments().exists()) {
            updateUnreadRecruitments(false, pref.unreadRecruitments().get());
        }
    }
}
