/*
 * Runnable that calls LoadingView_.access$3000 on the captured loading view whenever it runs.
 */
package com.evrotia.app.ui.views;

class ResetLoadingTask implements Runnable {
    final LoadingView_ loadingView;

    ResetLoadingTask(LoadingView_ loadingView) {
        this.loadingView = loadingView;
    }

    public void run() {
        LoadingView_.access$3000(loadingView);
    }
}
