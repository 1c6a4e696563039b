/*
 * Runnable that calls LoadingView_.access$3400 on the captured loading view whenever it runs.
 */
package com.evrotia.app.ui.views;

class HideLoadingContentTask implements Runnable {
    final LoadingView_ loadingView;

    HideLoadingContentTask(LoadingView_ loadingView) {
        this.loadingView = loadingView;
    }

    public void run() {
        LoadingView_.access$3400(loadingView);
    }
}
