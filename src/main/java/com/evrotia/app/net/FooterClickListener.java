/*
 * Footer tap handler for ListLoader: hides the footer, then requests the page after the current
 * one.
 */
package com.evrotia.app.net;

import android.view.View;

class FooterClickListener implements View.OnClickListener {
    final ListLoader listLoader;

    FooterClickListener(ListLoader listLoader) {
        this.listLoader = listLoader;
    }

    @Override
    public void onClick(View v) {
        listLoader.hideFooter();
        listLoader.loadNextPage();
    }
}
