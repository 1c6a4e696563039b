/*
 * Runnable that calls LoadingView_.access$3100 with the captured view and visibility condition,
 * both fixed when the task is built.
 */
package com.evrotia.app.ui.views;

class ShowLoadingTask implements Runnable {
    final LoadingView_ loadingView;
    final VisibilityCondition payload;

    ShowLoadingTask(LoadingView_ loadingView, VisibilityCondition payload) {
        this.loadingView = loadingView;
        this.payload = payload;
    }

    public void run() {
        LoadingView_.access$3100(loadingView, payload);
    }
}
