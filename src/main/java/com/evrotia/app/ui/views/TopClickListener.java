/*
 * Click listener that forwards each click to the menu's notifyTopClick; the clicked view is not
 * passed on.
 */
package com.evrotia.app.ui.views;

import android.view.View;

class TopClickListener implements View.OnClickListener {
    final MainTabMenu_ menu;

    TopClickListener(MainTabMenu_ menu) {
        this.menu = menu;
    }

    public void onClick(View view) {
        menu.notifyTopClick();
    }
}
