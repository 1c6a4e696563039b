package com.evrotia.app.activities;

/**
 * Defers restartDetail on RecommendRecruitmentActivity_.
 */
class RecommendRecruitmentRunnable implements Runnable {
    final RecommendRecruitmentActivity_ activity;

    RecommendRecruitmentRunnable(RecommendRecruitmentActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.restartDetail();
    }
}
