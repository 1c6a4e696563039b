/*
 * Deferred call that, when run, loads the given page on the subscribed topics activity through
 * that class's static callSuperLoadPage helper.
 */
package com.evrotia.app.activities;

class PageSelectRunnable implements Runnable {
    final SubscribedTopicsActivity_ activity;

    final int page;

    PageSelectRunnable(SubscribedTopicsActivity_ activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void run() {
        SubscribedTopicsActivity_.callSuperLoadPage(activity, page);
    }
}
