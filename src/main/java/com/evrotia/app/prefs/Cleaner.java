/*
 * Resets user-specific values in six preference files. It opens each file on one context and
 * writes fixed values in a single editor chain per file. Each chain ends in its own apply(), so
 * the six files are updated independently and a reader may briefly see some reset and others not.
 * Keys are overwritten rather than removed, so they stay present in each file.
 */
package com.evrotia.app.prefs;

import android.content.Context;

import com.evrotia.app.bgz.BaoApplication;

public final class Cleaner {

    /**
     * Every file is opened on the context from BaoApplication.getInstance(), so this static method
     * needs no caller-supplied context.
     */
    public static void resetUserPrefs() {
        Context context = BaoApplication.getInstance();

        AppPref_ appPref = new AppPref_(context);
        appPref.edit()
                .gotLikes().put(0)
                .lastCheckFeedbackTime().put(0)
                .apply();


        EvaluationPref2_ evaluationPref2 = new EvaluationPref2_(context);
        evaluationPref2.edit()
                .company().put("")
                .companyId().put("")
                .expr().put(-1)
                .isMale().put(true)
                .response().put("")
                .salary().put(2000)
                .title().put("")
                .titleId().put("")
                .apply();

        SearchPref_ searchPref = new SearchPref_(context);
        searchPref.edit()
                .cityInRecommend().put("全国")
                .cityInIndustry().put("全国")
                .cityInSearch().put("全国")
                .apply();

        // The salary written here (-1) matches SubmitPref_'s default, while the EvaluationPref2_
        // chain above writes 2000 to its own salary key. Each reset value equals the default its
        // reader returns.
        SubmitPref_ submitPref = new SubmitPref_(context);
        submitPref.edit()
                .company().put("")
                .companyId().put("")
                .title().put("")
                .titleId().put("")
                .salary().put(-1)
                .expr().put(-1)
                .apply();

        TopicPref_ topicPref = new TopicPref_(context);
        topicPref.edit()
                .allIndustries().put(true)
                .currentTab().put(0)
                .lastSubscribedEnterTime().put(null)
                .apply();

        SharePref_ sharePref_ = new SharePref_(context);
        sharePref_.edit()
                .lastShareAgent().put("")
                .lastShareTargetType().put("")
                .lastShareTargetId().put("")
                .apply();
    }
}
