/*
 * Click handler for the first tab: it moves the pager to page 0, then passes the first tab view to
 * the owner's tab click listener if one is set.
 */
package com.evrotia.app.ui.views;

import android.view.View;

class FirstTabClickListener
        implements View.OnClickListener {

    final TopicTabView owner;

    FirstTabClickListener(TopicTabView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.selectFirstTab();

        if (owner.tabClickListener != null) {
            owner.tabClickListener.onClick(owner.firstTab);
        }
    }
}
