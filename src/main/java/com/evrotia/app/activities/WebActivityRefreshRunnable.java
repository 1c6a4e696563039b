package com.evrotia.app.activities;

/**
 * Carries one flag so the superclass setLoadingVisible can be called with it when this runs.
 */
class WebActivityRefreshRunnable implements Runnable {
    final WebActivity_ activity;
    final boolean refresh;

    WebActivityRefreshRunnable(WebActivity_ activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        WebActivity_.callSuperSetLoadingVisible(activity, refresh);
    }
}
