/*
 * Runnable that calls MainTabMenu_.access$2800 on the captured menu each time it runs.
 */
package com.evrotia.app.ui.views;

class HideMenuBadNetworkTask implements Runnable {
    final MainTabMenu_ menu;

    HideMenuBadNetworkTask(MainTabMenu_ menu) {
        this.menu = menu;
    }

    public void run() {
        MainTabMenu_.access$2800(menu);
    }
}
