package com.evrotia.app.activities;

/**
 * Defers a refresh of RankActivity_ to when the runnable is run.
 */
class RankRefreshRunnable implements Runnable {
    final RankActivity_ activity;

    RankRefreshRunnable(RankActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refresh();
    }
}
