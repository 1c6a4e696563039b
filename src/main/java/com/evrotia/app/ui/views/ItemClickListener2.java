/*
 * Forwards a click on a subscribed topic item to the owner's onClick without passing on the
 * clicked view.
 */
package com.evrotia.app.ui.views;

import android.view.View;

class ItemClickListener2
        implements View.OnClickListener {

    final SubscribedTopicItemView owner;

    ItemClickListener2(SubscribedTopicItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.onClick();
    }
}
