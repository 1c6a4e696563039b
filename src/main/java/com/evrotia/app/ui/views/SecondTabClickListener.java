/*
 * Click handler for the second tab: it moves the pager to page 1, then passes the second tab view
 * to the owner's tab click listener if one is set.
 */
package com.evrotia.app.ui.views;

import android.view.View;

class SecondTabClickListener
        implements View.OnClickListener {

    final TopicTabView owner;

    SecondTabClickListener(TopicTabView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.selectSecondTab();

        if (owner.tabClickListener != null) {
            owner.tabClickListener.onClick(owner.secondTab);
        }
    }
}
