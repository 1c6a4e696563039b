package com.evrotia.app.activities;

/**
 * When run, asks the list container to load its next page.
 */
class RecruitmentSelectIndustryRefreshTask implements Runnable {
    final RecruitmentSelectIndustryActivity_ activity;

    RecruitmentSelectIndustryRefreshTask(RecruitmentSelectIndustryActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listContainer.loadMore();
    }
}
