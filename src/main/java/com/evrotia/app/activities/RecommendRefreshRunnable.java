package com.evrotia.app.activities;

/**
 * Defers the superclass setLoadingVisible of RecommendRecruitmentActivity_ and carries the flag
 * through to it.
 */
class RecommendRefreshRunnable implements Runnable {
    final RecommendRecruitmentActivity_ activity;

    final boolean refresh;

    RecommendRefreshRunnable(RecommendRecruitmentActivity_ activity,
            boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        RecommendRecruitmentActivity_.invokeSuperSetLoadingVisible(activity, refresh);
    }
}
