package com.evrotia.app.ui.views;

/**
 * Deferred call of BadNetworkView_.access$3000 on the captured view.
 */
class HideBadNetworkTask2 implements Runnable {
    final BadNetworkView_ view;

    HideBadNetworkTask2(BadNetworkView_ view) {
        this.view = view;
    }

    public void run() {
        BadNetworkView_.access$3000(view);
    }
}
