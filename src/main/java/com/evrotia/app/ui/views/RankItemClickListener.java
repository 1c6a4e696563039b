/*
 * Forwards clicks on a rank row's root layout to its owner's onClick, which decides what to do.
 */
package com.evrotia.app.ui.views;

import android.view.View;

class RankItemClickListener implements View.OnClickListener {
    final CompanyRankItemView_ owner;

    RankItemClickListener(CompanyRankItemView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.onClick();
    }
}
