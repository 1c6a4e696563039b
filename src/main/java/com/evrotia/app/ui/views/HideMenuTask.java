/*
 * Runnable that calls MainTabMenu_.access$2700 on the captured menu when run.
 */
package com.evrotia.app.ui.views;

class HideMenuTask implements Runnable {
    final MainTabMenu_ menu;

    HideMenuTask(MainTabMenu_ menu) {
        this.menu = menu;
    }

    public void run() {
        MainTabMenu_.access$2700(menu);
    }
}
