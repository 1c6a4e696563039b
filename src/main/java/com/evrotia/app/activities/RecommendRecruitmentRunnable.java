/*
 * Stores the activity so that invokeSuperRefreshShare can be called for it whenever the runnable
 * runs, for example after being posted.
 */
package com.evrotia.app.activities;

/**
 * Defers the superclass refreshShare of RecommendRecruitmentActivity_.
 */
class RecommendRecruitmentRunnable implements Runnable {
    final RecommendRecruitmentActivity_ activity;

    RecommendRecruitmentRunnable(RecommendRecruitmentActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RecommendRecruitmentActivity_.invokeSuperRefreshShare(activity);
    }
}
