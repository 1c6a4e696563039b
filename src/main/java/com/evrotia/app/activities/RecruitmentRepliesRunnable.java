package com.evrotia.app.activities;

/**
 * Defers a reload of RecruitmentRepliesActivity_.
 */
class RecruitmentRepliesRunnable implements Runnable {
    final RecruitmentRepliesActivity_ activity;

    RecruitmentRepliesRunnable(RecruitmentRepliesActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.reload();
    }
}
