package com.evrotia.app.activities;

/**
 * Defers the superclass bindShareData of RankActivity_ to when the runnable is run.
 */
class RankRefreshRunnable implements Runnable {
    final RankActivity_ activity;

    RankRefreshRunnable(RankActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RankActivity_.invokeSuperBindShareData(activity);
    }
}
