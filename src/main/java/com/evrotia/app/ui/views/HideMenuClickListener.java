/*
 * Click listener that calls the menu's hideFromMenu on each click; the clicked view is ignored.
 */
package com.evrotia.app.ui.views;

import android.view.View;

class HideMenuClickListener implements View.OnClickListener {
    final MainTabMenu_ menu;

    HideMenuClickListener(MainTabMenu_ menu) {
        this.menu = menu;
    }

    public void onClick(View view) {
        menu.hideFromMenu();
    }
}
