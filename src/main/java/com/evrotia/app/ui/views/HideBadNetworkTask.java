package com.evrotia.app.ui.views;

/**
 * Deferred call of BadNetworkView_.hide2 on the captured view.
 */
class HideBadNetworkTask implements Runnable {
    final BadNetworkView_ view;

    HideBadNetworkTask(BadNetworkView_ view) {
        this.view = view;
    }

    public void run() {
        view.hide2();
    }
}
