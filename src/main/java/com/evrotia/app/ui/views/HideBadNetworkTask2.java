package com.evrotia.app.ui.views;

/**
 * Deferred call of BadNetworkView_.show2 on the captured view.
 */
class HideBadNetworkTask2 implements Runnable {
    final BadNetworkView_ view;

    HideBadNetworkTask2(BadNetworkView_ view) {
        this.view = view;
    }

    public void run() {
        view.show2();
    }
}
