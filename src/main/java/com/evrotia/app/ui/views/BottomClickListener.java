/*
 * Click listener that forwards every click to the menu's notifyBottomClick, ignoring which view
 * was clicked.
 */
package com.evrotia.app.ui.views;

import android.view.View;

class BottomClickListener implements View.OnClickListener {
    final MainTabMenu_ menu;

    BottomClickListener(MainTabMenu_ menu) {
        this.menu = menu;
    }

    public void onClick(View view) {
        menu.notifyBottomClick();
    }
}
