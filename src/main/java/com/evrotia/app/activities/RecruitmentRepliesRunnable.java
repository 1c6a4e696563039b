/*
 * Stores the activity so that invokeSuperScrollToBottom can be called for it whenever the runnable
 * runs, for example after being posted.
 */
package com.evrotia.app.activities;

/**
 * Defers the superclass scrollToBottom of RecruitmentRepliesActivity_.
 */
class RecruitmentRepliesRunnable implements Runnable {
    final RecruitmentRepliesActivity_ activity;

    RecruitmentRepliesRunnable(RecruitmentRepliesActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RecruitmentRepliesActivity_.invokeSuperScrollToBottom(activity);
    }
}
