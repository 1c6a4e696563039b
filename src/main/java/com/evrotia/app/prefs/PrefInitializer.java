/*
 * Writes a fixed starting value into six preference files in turn, each through its own editor and
 * a single apply() call. In most places the values match the reader fallbacks, for example 2000
 * for the evaluation salary and -1 for the submit salary and expr.
 */
package com.evrotia.app.prefs;

import com.evrotia.app.bgz.BaoApplication;

/**
 * Initialize some preference values.
 * 
 */
public final class PrefInitializer
{
    /**
     * BaoApplication.getInstance() must return a usable Context, so this can run only after the
     * application object exists.
     */
    public static void initDefaults() {
        final BaoApplication application = BaoApplication.getInstance();
        new AppPrefs(application).edit()
                .getGotLikes().bk(0)
                .getLastCheckFeedbackTime().h(0l)
                .apply();
        new EvaluationPrefs(application).edit()
                .getCompany().de("")
                .getCompanyId().de("")
                .getExpr().bk(-1)
                .isMale().Z(true)
                .getResponse().de("")
                .getSalary().bk(2000)
                .getTitle().de("")
                .getTitleId().de("")
                .apply();
        // All three search city keys get the same literal that SearchPrefs passes in its getters.
        new SearchPrefs(application).edit()
                .getCityInRecommend().de("全国")
                .getCityInIndustry().de("全国")
                .getCityInSearch().de("全国")
                .apply();
        new SubmitPrefs(application).edit()
                .getCompany().de("")
                .getCompanyId().de("")
                .getTitle().de("")
                .getTitleId().de("")
                .getSalary().bk(-1)
                .getExpr().bk(-1)
                .apply();
        // lastSubscribedEnterTime is written as null, while TopicPrefs reads it with an empty
        // string; allIndustries and currentTab have no reader in TopicPrefs.
        new TopicPrefs(application).edit()
                .isAllIndustries().Z(true)
                .getCurrentTab().bk(0)
                .getLastSubscribedEnterTime().de(null)
                .apply();
        new SharePrefs(application).edit()
                .getLastShareAgent().de("")
                .getLastShareTargetType().de("")
                .getLastShareTargetId().de("")
                .apply();
    }
}
