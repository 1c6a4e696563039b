/*
 * Forwards clicks on a rank item's content area to the owning view's onClick method.
 */
package com.evrotia.app.ui.views;

import android.view.View;

class RankItemClickListener2 implements View.OnClickListener {

    final RankItemInflatedView owner;

    RankItemClickListener2(final RankItemInflatedView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View view) {
        owner.onClick();
    }
}
