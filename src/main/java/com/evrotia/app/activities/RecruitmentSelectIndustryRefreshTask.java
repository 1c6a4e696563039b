package com.evrotia.app.activities;

/**
 * When run, calls the superclass reloadList of the activity.
 */
class RecruitmentSelectIndustryRefreshTask implements Runnable {
    final RecruitmentSelectIndustryActivity_ activity;

    RecruitmentSelectIndustryRefreshTask(RecruitmentSelectIndustryActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RecruitmentSelectIndustryActivity_.invokeSuperReloadList(activity);
    }
}
