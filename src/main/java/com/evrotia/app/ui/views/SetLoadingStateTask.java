/*
 * Runnable that passes the captured view and a flag fixed at construction to
 * LoadingView_.access$2900.
 */
package com.evrotia.app.ui.views;

class SetLoadingStateTask implements Runnable {
    final LoadingView_ loadingView;
    final boolean flag;

    SetLoadingStateTask(LoadingView_ loadingView, boolean flag) {
        this.loadingView = loadingView;
        this.flag = flag;
    }

    public void run() {
        LoadingView_.access$2900(loadingView, flag);
    }
}
